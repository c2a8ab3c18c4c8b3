/*
 * Dagger members injector for FlashCardPagerFragment. It first runs the injector for the
 * BaseComFragment fields and then sets oneSettingHelper from its provider.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardPagerPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashCardPagerFragment_MembersInjector
    implements MembersInjector<FlashCardPagerFragment> {
  private final MembersInjector<BaseComFragment<FlashCardPagerPresenter>> supertypeInjector;

  private final Provider<GuideOneSettingHelper> oneSettingHelperProvider;

  public FlashCardPagerFragment_MembersInjector(
      MembersInjector<BaseComFragment<FlashCardPagerPresenter>> supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.oneSettingHelperProvider = oneSettingHelperProvider;
  }

  @Override
  public void injectMembers(FlashCardPagerFragment instance) {
    // A null fragment is rejected before any supertype injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own field, matching the order of the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so scope decides whether fragments share one helper.
    instance.oneSettingHelper = oneSettingHelperProvider.get();
  }

  /**
   * Static factory that just forwards both arguments to the constructor.
   */
  public static MembersInjector<FlashCardPagerFragment> create(
      MembersInjector<BaseComFragment<FlashCardPagerPresenter>> supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    return new FlashCardPagerFragment_MembersInjector(supertypeInjector, oneSettingHelperProvider);
  }
}
