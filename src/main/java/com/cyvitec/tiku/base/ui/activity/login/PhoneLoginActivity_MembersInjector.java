/*
 * Dagger member injector for PhoneLoginActivity: it first runs the injector for the
 * BaseLoginActivity supertype, then fills settingHelper and guideOneSettingHelper from their
 * providers. The create factory wires it with the supertype injector and both providers.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.presenter.login.InputPhoneCodePresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final MembersInjector<BaseLoginActivity<InputPhoneCodePresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingHelperProvider;

  private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

  public PhoneLoginActivity_MembersInjector(
      MembersInjector<BaseLoginActivity<InputPhoneCodePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
    this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    // A null instance is rejected before any injection, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call takes a value from the provider, so the provider's scope decides whether instances
    // are shared between activities.
    instance.settingHelper = settingHelperProvider.get();
    instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
  }

  public static MembersInjector<PhoneLoginActivity> create(
      MembersInjector<BaseLoginActivity<InputPhoneCodePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    return new PhoneLoginActivity_MembersInjector(
        supertypeInjector, settingHelperProvider, guideOneSettingHelperProvider);
  }
}
