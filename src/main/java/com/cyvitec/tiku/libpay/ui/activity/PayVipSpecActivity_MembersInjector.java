/*
 * Fills the injectable members of a PayVipSpecActivity. injectMembers rejects a null instance,
 * lets the supertype injector set the base-class members first, then assigns helper from its
 * provider. create is a static factory that takes the same two dependencies as the constructor.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpay.ui.presenter.PayVipSpecPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayVipSpecActivity_MembersInjector
    implements MembersInjector<PayVipSpecActivity> {
  private final MembersInjector<BaseQkComActivity<PayVipSpecPresenter>>
      supertypeInjector;
  private final Provider<SettingPrefHelper> helperProvider;

  public PayVipSpecActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<PayVipSpecPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(PayVipSpecActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are set before helper, so the base-class fields are already present when
    // the subclass field is filled.
    supertypeInjector.injectMembers(instance);
    instance.helper = helperProvider.get();
  }

  public static MembersInjector<PayVipSpecActivity> create(
      MembersInjector<BaseQkComActivity<PayVipSpecPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider) {
    return new PayVipSpecActivity_MembersInjector(supertypeInjector, helperProvider);
  }
}
