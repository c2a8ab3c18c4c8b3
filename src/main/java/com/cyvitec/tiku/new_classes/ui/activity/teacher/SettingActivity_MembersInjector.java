/*
 * Fills a SettingActivity's injected members for Dagger. It first runs the injector for
 * BaseClassesComActivity, which covers that class's members, and then sets settingPrefHelper from
 * its provider. create is the factory entry point. The provider is queried again on each
 * injectMembers call.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<BaseClassesComActivity<SettingPresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<BaseClassesComActivity<SettingPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, so the base activity's state is
    // ready first.
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<BaseClassesComActivity<SettingPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new SettingActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
