/*
 * Dagger members injector for PayOnlineActivity: it first runs the injector for the
 * BaseQkComActivity superclass, then sets the activity's helper field from its provider. create is
 * the factory the component uses to build it from those two dependencies.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOnlineActivity_MembersInjector implements MembersInjector<PayOnlineActivity> {
  private final MembersInjector<BaseQkComActivity<PayOnlinePresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> helperProvider;

  public PayOnlineActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<PayOnlinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(PayOnlineActivity instance) {
    // Rejects a null activity before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field, so by the time helper is set the
    // base class members are already in place.
    supertypeInjector.injectMembers(instance);
    // Whether each call returns a new or shared SettingPrefHelper depends on how the provider is
    // scoped.
    instance.helper = helperProvider.get();
  }

  public static MembersInjector<PayOnlineActivity> create(
      MembersInjector<BaseQkComActivity<PayOnlinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    return new PayOnlineActivity_MembersInjector(supertypeInjector, helperProvider);
  }
}
