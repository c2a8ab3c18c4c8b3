/*
 * Fills the fields of a FlashCardFragment as a Dagger MembersInjector. It first runs the injector
 * for its base class, which is typed on MineFragmentPresenter and MineTVCourseAdapter. It then
 * sets the SettingPrefHelper and RecCacheUserSettingHelper fields from their providers. The
 * constructor and the create factory only store the three dependencies.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import com.cyvitec.tiku.base.ui.adapter.main.MineTVCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MineFragmentPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashCardFragment_MembersInjector implements MembersInjector<FlashCardFragment> {
  private final MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>>
      supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  private final Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider;

  public FlashCardFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider,
      Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
    this.recCacheUserSettingHelperProvider = recCacheUserSettingHelperProvider;
  }

  @Override
  public void injectMembers(FlashCardFragment instance) {
    // A null target throws a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected before the subclass fields. Each provider is queried once per
    // injectMembers call, and the two fields are assigned in the order shown.
    supertypeInjector.injectMembers(instance);
    instance.prefHelper = prefHelperProvider.get();
    instance.recCacheUserSettingHelper = recCacheUserSettingHelperProvider.get();
  }

  public static MembersInjector<FlashCardFragment> create(
      MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider,
      Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider) {
    return new FlashCardFragment_MembersInjector(
        supertypeInjector, prefHelperProvider, recCacheUserSettingHelperProvider);
  }
}
