/*
 * Fills a GeTuiDialogActivity's injectable fields. The members declared by the BaseQkActivity
 * supertype are filled first, then the activity's own setting field is filled from its provider;
 * create is a factory wrapping both sources.
 */
package com.cyvitec.tiku.libpush.activity;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeTuiDialogActivity_MembersInjector implements MembersInjector<GeTuiDialogActivity> {
  private final MembersInjector<BaseQkActivity<CommonePresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> settingProvider;

  public GeTuiDialogActivity_MembersInjector(
      MembersInjector<BaseQkActivity<CommonePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingProvider = settingProvider;
  }

  @Override
  public void injectMembers(GeTuiDialogActivity instance) {
    // A null instance is rejected up front instead of failing partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are injected before setting, so base-class members are ready first.
    supertypeInjector.injectMembers(instance);
    // A fresh get() is taken on every injection; whether it returns a shared instance depends on
    // the provider.
    instance.setting = settingProvider.get();
  }

  public static MembersInjector<GeTuiDialogActivity> create(
      MembersInjector<BaseQkActivity<CommonePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingProvider) {
    return new GeTuiDialogActivity_MembersInjector(supertypeInjector, settingProvider);
  }
}
