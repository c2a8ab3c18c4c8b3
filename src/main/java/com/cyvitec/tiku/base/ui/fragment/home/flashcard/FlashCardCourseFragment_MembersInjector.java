/*
 * Fills the fields of a FlashCardCourseFragment as a Dagger MembersInjector: the base-class
 * injector runs first, then the GuideOneSettingHelper field is set from its provider. The create
 * factory and the constructor both just store the two dependencies for later injectMembers calls.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import com.cyvitec.tiku.base.ui.adapter.main.MineCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardCourseFragmentPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashCardCourseFragment_MembersInjector
    implements MembersInjector<FlashCardCourseFragment> {
  private final MembersInjector<
          BaseComRyFragment<FlashCardCourseFragmentPresenter, MineCourseAdapter>>
      supertypeInjector;

  private final Provider<GuideOneSettingHelper> oneSettingHelperProvider;

  public FlashCardCourseFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<FlashCardCourseFragmentPresenter, MineCourseAdapter>>
          supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.oneSettingHelperProvider = oneSettingHelperProvider;
  }

  @Override
  public void injectMembers(FlashCardCourseFragment instance) {
    // A null target is rejected at once with a NullPointerException, before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter-and-adapter base class is filled first, so fields it sets exist before the
    // subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    // Takes whatever the provider returns at this call; whether that is a shared instance depends
    // on the binding.
    instance.oneSettingHelper = oneSettingHelperProvider.get();
  }

  public static MembersInjector<FlashCardCourseFragment> create(
      MembersInjector<BaseComRyFragment<FlashCardCourseFragmentPresenter, MineCourseAdapter>>
          supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    return new FlashCardCourseFragment_MembersInjector(supertypeInjector, oneSettingHelperProvider);
  }
}
