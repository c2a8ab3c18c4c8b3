/*
 * Fills the @Inject fields of a LoginBindPresenter. injectMembers runs the injector for the
 * AccountPresenter supertype first. Then it assigns userServiceApi and helper from their
 * providers, calling each provider once per injection. The factory invokes this on every instance
 * right after constructing it.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import com.cyvitec.tiku.base.ui.activity.login.LoginBindPhoneActivity;
import com.cyvitec.tiku.base.ui.contract.login.LoginBindContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBindPresenter_MembersInjector
    implements MembersInjector<LoginBindPresenter> {
  private final MembersInjector<AccountPresenter<LoginBindContract.View, LoginBindPhoneActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<SettingPrefHelper> helperProvider;

  public LoginBindPresenter_MembersInjector(
      MembersInjector<AccountPresenter<LoginBindContract.View, LoginBindPhoneActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(LoginBindPresenter instance) {
    // A null instance causes a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
    instance.helper = helperProvider.get();
  }

  /**
   * Static entry point that only forwards its three arguments to the constructor.
   */
  public static MembersInjector<LoginBindPresenter> create(
      MembersInjector<AccountPresenter<LoginBindContract.View, LoginBindPhoneActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider) {
    return new LoginBindPresenter_MembersInjector(
        supertypeInjector, userServiceApiProvider, helperProvider);
  }
}
