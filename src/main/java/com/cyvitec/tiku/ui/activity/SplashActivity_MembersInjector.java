/*
 * Dagger members injector for SplashActivity. The base-class injector runs first, then setting and
 * settingHelper are each filled by a separate get() on one SettingPrefHelper provider. create only
 * wraps the constructor.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.presenter.main.SplashPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseCommonActivity<SplashPresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> settingAndSettingHelperProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseCommonActivity<SplashPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingAndSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingAndSettingHelperProvider = settingAndSettingHelperProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance fails immediately instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.setting = settingAndSettingHelperProvider.get();
    // Whether both fields hold one instance depends on how the provider is bound, because get() is
    // called twice.
    instance.settingHelper = settingAndSettingHelperProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseCommonActivity<SplashPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingAndSettingHelperProvider) {
    return new SplashActivity_MembersInjector(
        supertypeInjector, settingAndSettingHelperProvider);
  }
}
