/*
 * Fills the @Inject fields of an InputPhoneCodePresenter. injectMembers first passes the instance
 * to the injector for its AccountPresenter supertype, so the inherited fields are set first. Then
 * the three subclass fields, userServiceApi, helper and guideOneSettingHelper, are each assigned
 * from their own Provider. The factory runs this injector right after construction.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.contract.login.InputPhoneCodeContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputPhoneCodePresenter_MembersInjector
    implements MembersInjector<InputPhoneCodePresenter> {
  private final MembersInjector<AccountPresenter<InputPhoneCodeContract.View, PhoneLoginActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<SettingPrefHelper> helperProvider;
  private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

  public InputPhoneCodePresenter_MembersInjector(
      MembersInjector<AccountPresenter<InputPhoneCodeContract.View, PhoneLoginActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.helperProvider = helperProvider;
    this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
  }

  @Override
  public void injectMembers(InputPhoneCodePresenter instance) {
    // A null instance is refused with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs before any subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called on every injection, so whether presenters share one UserServiceApi
    // depends on how that provider is scoped.
    instance.userServiceApi = userServiceApiProvider.get();
    instance.helper = helperProvider.get();
    instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
  }

  /**
   * Static entry point that only forwards its four arguments to the constructor.
   */
  public static MembersInjector<InputPhoneCodePresenter> create(
      MembersInjector<AccountPresenter<InputPhoneCodeContract.View, PhoneLoginActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    return new InputPhoneCodePresenter_MembersInjector(
        supertypeInjector,
        userServiceApiProvider,
        helperProvider,
        guideOneSettingHelperProvider);
  }
}
