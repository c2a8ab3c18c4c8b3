/*
 * Fills the injected fields of a HomeTeachingChangePresenter in a fixed order: the base
 * presenter's injector first, then homeServiceApi, then setting, each taken from its own provider.
 * create is the static entry point that wires the three collaborators into a new injector.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.HomeTeachingChangeActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeTeachingChangeContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTeachingChangePresenter_MembersInjector
    implements MembersInjector<HomeTeachingChangePresenter> {
  /**
   * Injects the fields declared on BaseQkPresenter for the same View and activity type arguments
   * the presenter's superclass uses.
   */
  private final MembersInjector<
          BaseQkPresenter<HomeTeachingChangeContract.View, HomeTeachingChangeActivity>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  private final Provider<SettingPrefHelper> settingProvider;

  public HomeTeachingChangePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeTeachingChangeContract.View, HomeTeachingChangeActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<SettingPrefHelper> settingProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
    this.settingProvider = settingProvider;
  }

  @Override
  public void injectMembers(HomeTeachingChangePresenter instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider's get is called once per injection; whether repeated injections share
    // instances depends on the scope of the bindings.
    instance.homeServiceApi = homeServiceApiProvider.get();
    instance.setting = settingProvider.get();
  }

  public static MembersInjector<HomeTeachingChangePresenter> create(
      MembersInjector<BaseQkPresenter<HomeTeachingChangeContract.View, HomeTeachingChangeActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<SettingPrefHelper> settingProvider) {
    return new HomeTeachingChangePresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider, settingProvider);
  }
}
