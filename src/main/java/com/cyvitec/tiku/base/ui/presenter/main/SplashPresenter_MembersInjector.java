/*
 * Completes a SplashPresenter after construction. The supertype injector handles the fields
 * declared in BaseQkPresenter for the splash view and activity types. Then the common service API,
 * the static data service API and the settings helper are each taken from their own provider and
 * assigned to the presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.ui.contract.main.SplashContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector
    implements MembersInjector<SplashPresenter> {
  /**
   * Handles only the inherited fields; this class never assigns them directly.
   */
  private final MembersInjector<BaseQkPresenter<SplashContract.View, BaseQkActivity>>
      supertypeInjector;

  private final Provider<CommonServiceApi> commonServiceApiProvider;

  private final Provider<StaticDataServiceApi> dataServiceApiProvider;

  private final Provider<SettingPrefHelper> settingProvider;

  public SplashPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SplashContract.View, BaseQkActivity>> supertypeInjector,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<SettingPrefHelper> settingProvider) {
    this.supertypeInjector = supertypeInjector;
    this.commonServiceApiProvider = commonServiceApiProvider;
    this.dataServiceApiProvider = dataServiceApiProvider;
    this.settingProvider = settingProvider;
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // A null presenter is rejected at once, before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // All three providers are asked afresh on each call, so any sharing of instances between
    // presenters comes from the providers, not from here.
    instance.commonServiceApi = commonServiceApiProvider.get();
    instance.dataServiceApi = dataServiceApiProvider.get();
    instance.setting = settingProvider.get();
  }

  public static MembersInjector<SplashPresenter> create(
      MembersInjector<BaseQkPresenter<SplashContract.View, BaseQkActivity>> supertypeInjector,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<SettingPrefHelper> settingProvider) {
    return new SplashPresenter_MembersInjector(
        supertypeInjector, commonServiceApiProvider, dataServiceApiProvider, settingProvider);
  }
}
