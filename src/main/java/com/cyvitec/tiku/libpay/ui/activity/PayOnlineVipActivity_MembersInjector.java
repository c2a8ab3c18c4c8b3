/*
 * Members injector for the pay activity. injectMembers first runs the injector for the
 * BaseQkComActivity superclass and then sets helper from its provider.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOnlineVipActivity_MembersInjector implements MembersInjector<PayOnlineVipActivity> {
  private final MembersInjector<BaseQkComActivity<PayOnlineVipPresenter>>
      supertypeInjector;
  private final Provider<SettingPrefHelper> helperProvider;

  public PayOnlineVipActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<PayOnlineVipPresenter>>
          supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(PayOnlineVipActivity instance) {
    // A null instance fails fast with NullPointerException before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Writes the field directly, so helper must stay non-private and reachable from this package.
    instance.helper = helperProvider.get();
  }

  /**
   * Static factory that wraps the constructor with the same two dependencies.
   */
  public static MembersInjector<PayOnlineVipActivity> create(
      MembersInjector<BaseQkComActivity<PayOnlineVipPresenter>>
          supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    return new PayOnlineVipActivity_MembersInjector(supertypeInjector, helperProvider);
  }
}
