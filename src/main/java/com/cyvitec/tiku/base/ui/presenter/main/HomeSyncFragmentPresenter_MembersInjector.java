/*
 * Fills the injected fields of a HomeSyncFragmentPresenter. The constructor stores one Provider
 * per field plus an injector for the BaseQkPresenter superclass. injectMembers runs that
 * superclass injector first and then assigns homeServiceApi, commonServiceApi and
 * settingPrefHelper, asking each provider once per call. create is a static shorthand for the
 * constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeSyncContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSyncFragmentPresenter_MembersInjector
    implements MembersInjector<HomeSyncFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<HomeSyncContract.View, HomeSyncCourseFragment>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;
  private final Provider<CommonServiceApi> commonServiceApiProvider;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public HomeSyncFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeSyncContract.View, HomeSyncCourseFragment>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
    this.commonServiceApiProvider = commonServiceApiProvider;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(HomeSyncFragmentPresenter instance) {
    // A null target is rejected up front with a NullPointerException instead of failing partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the assignments below, so the superclass fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
    instance.commonServiceApi = commonServiceApiProvider.get();
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<HomeSyncFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<HomeSyncContract.View, HomeSyncCourseFragment>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new HomeSyncFragmentPresenter_MembersInjector(
        supertypeInjector,
        homeServiceApiProvider,
        commonServiceApiProvider,
        settingPrefHelperProvider);
  }
}
