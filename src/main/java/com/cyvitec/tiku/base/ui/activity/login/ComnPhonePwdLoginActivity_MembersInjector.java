/*
 * Fills ComnPhonePwdLoginActivity's two injected preference fields for Dagger. injectMembers first
 * hands the instance to the injector for BaseLoginActivity so inherited fields are set. It then
 * takes one value from each provider and assigns it. create is the factory that builds this
 * injector from those three parts.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.presenter.login.ComnPhonePwdLoginPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComnPhonePwdLoginActivity_MembersInjector implements MembersInjector<ComnPhonePwdLoginActivity> {
  private final MembersInjector<BaseLoginActivity<ComnPhonePwdLoginPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingHelperProvider;

  private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

  public ComnPhonePwdLoginActivity_MembersInjector(
      MembersInjector<BaseLoginActivity<ComnPhonePwdLoginPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
    this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
  }

  @Override
  public void injectMembers(ComnPhonePwdLoginActivity instance) {
    // A null instance fails at once with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether instances are shared depends on the
    // provider's scope.
    instance.settingHelper = settingHelperProvider.get();
    instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
  }

  public static MembersInjector<ComnPhonePwdLoginActivity> create(
      MembersInjector<BaseLoginActivity<ComnPhonePwdLoginPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
    return new ComnPhonePwdLoginActivity_MembersInjector(
        supertypeInjector, settingHelperProvider, guideOneSettingHelperProvider);
  }
}
