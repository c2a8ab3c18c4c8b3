/*
 * Fills the injected fields of HomeCourseFragment. injectMembers first hands the instance to the
 * injector for its base fragment class, then sets the two helper fields from their providers, so
 * base-class members are ready before the subclass ones. An instance comes from create or from the
 * constructor, each taking the same three collaborators.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseFragmentPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCourseFragment_MembersInjector implements MembersInjector<HomeCourseFragment> {
  private final MembersInjector<BaseComRyFragment<HomeCourseFragmentPresenter, HomeCourseAdapter>>
      supertypeInjector;
  private final Provider<GuideOneSettingHelper> oneSettingHelperProvider;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public HomeCourseFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<HomeCourseFragmentPresenter, HomeCourseAdapter>>
          supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.oneSettingHelperProvider = oneSettingHelperProvider;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(HomeCourseFragment instance) {
    // A null fragment is rejected with NullPointerException before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes whatever instance the provider supplies at that moment.
    instance.oneSettingHelper = oneSettingHelperProvider.get();
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  /**
   * Same as calling the constructor with the three arguments.
   */
  public static MembersInjector<HomeCourseFragment> create(
      MembersInjector<BaseComRyFragment<HomeCourseFragmentPresenter, HomeCourseAdapter>>
          supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new HomeCourseFragment_MembersInjector(
        supertypeInjector, oneSettingHelperProvider, settingPrefHelperProvider);
  }
}
