/*
 * Dagger members injector for LoginBindPhoneActivity. It first lets the base-class injector fill
 * the BaseLoginActivity members, then takes a SettingPrefHelper and a GuideOneSettingHelper from
 * their providers. These go into the activity's package-visible fields. The providers are held
 * from construction, and each injectMembers call asks them again.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.presenter.login.LoginBindPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBindPhoneActivity_MembersInjector implements MembersInjector<LoginBindPhoneActivity> {
  private final MembersInjector<BaseLoginActivity<LoginBindPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingHelperProvider;

  private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

  public LoginBindPhoneActivity_MembersInjector(MembersInjector<BaseLoginActivity<LoginBindPresenter>> supertypeInjector, Provider<SettingPrefHelper> settingHelperProvider, Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
    this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
  }

  @Override
  public void injectMembers(LoginBindPhoneActivity instance) {
    // A null activity fails at once, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, and this class's own fields after them.
    supertypeInjector.injectMembers(instance);
    instance.settingHelper = settingHelperProvider.get();
    instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
  }

  /**
   * Static factory that takes the same three dependencies as the constructor.
   */
  public static MembersInjector<LoginBindPhoneActivity> create(MembersInjector<BaseLoginActivity<LoginBindPresenter>> supertypeInjector, Provider<SettingPrefHelper> settingHelperProvider, Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
      return new LoginBindPhoneActivity_MembersInjector(supertypeInjector, settingHelperProvider, guideOneSettingHelperProvider);
  }
}
