/*
 * Fills NewPayOnlineActivity's injectable fields for Dagger. create builds the injector from a
 * base-class injector and a SettingPrefHelper provider. injectMembers first lets the base-class
 * injector fill the inherited fields, then sets helper.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpay.ui.presenter.NewPayOnlinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPayOnlineActivity_MembersInjector
    implements MembersInjector<NewPayOnlineActivity> {
  private final MembersInjector<BaseQkComActivity<NewPayOnlinePresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> helperProvider;

  public NewPayOnlineActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<NewPayOnlinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(NewPayOnlineActivity instance) {
    // Rejects null up front with a clear message, rather than failing inside the base-class
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before helper, in order from superclass to subclass.
    supertypeInjector.injectMembers(instance);
    // Asks the provider on every injection; whether instances are shared depends on that
    // provider's scope.
    instance.helper = helperProvider.get();
  }

  public static MembersInjector<NewPayOnlineActivity> create(
      MembersInjector<BaseQkComActivity<NewPayOnlinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    return new NewPayOnlineActivity_MembersInjector(supertypeInjector, helperProvider);
  }
}
