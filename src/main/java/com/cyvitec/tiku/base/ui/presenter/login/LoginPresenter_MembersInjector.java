/*
 * Fills the injectable fields of an already constructed LoginPresenter. The injector for the
 * AccountPresenter base runs first, and then each of the three providers supplies one field
 * declared on LoginPresenter itself. The providers are stored once, so every injectMembers call
 * asks them for a value again. Whether that returns a shared or a fresh object depends on how each
 * provider is bound. The static create method and the constructor take the same four arguments in
 * the same order, so a caller can use either one.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.contract.login.LoginContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector
    implements MembersInjector<LoginPresenter> {
  /**
   * Handles the fields declared on the AccountPresenter base, so the subclass injector does not
   * repeat that work.
   */
  private final MembersInjector<AccountPresenter<LoginContract.View, SelectLoginActivity>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingHelperProvider;

  private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public LoginPresenter_MembersInjector(
      MembersInjector<AccountPresenter<LoginContract.View, SelectLoginActivity>> supertypeInjector,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
    this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null instance fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the LoginPresenter fields, so the base part of the
    // presenter is complete before its own fields are filled.
    supertypeInjector.injectMembers(instance);
    instance.settingHelper = settingHelperProvider.get();
    instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(
      MembersInjector<AccountPresenter<LoginContract.View, SelectLoginActivity>> supertypeInjector,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new LoginPresenter_MembersInjector(supertypeInjector, settingHelperProvider, guideOneSettingHelperProvider, homeServiceApiProvider);
  }
}
