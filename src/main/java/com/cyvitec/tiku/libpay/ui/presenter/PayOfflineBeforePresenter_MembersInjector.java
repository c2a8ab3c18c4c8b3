/*
 * Fills the injected fields of an existing PayOfflineBeforePresenter. injectMembers runs the
 * BaseQkPresenter supertype injector first and then assigns payServiceApi from its provider. The
 * static create method wraps the constructor for the factory's caller.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineBeforeActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineBeforeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOfflineBeforePresenter_MembersInjector
    implements MembersInjector<PayOfflineBeforePresenter> {
  private final MembersInjector<BaseQkPresenter<PayOfflineBeforeContract.View,
          PayOfflineBeforeActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOfflineBeforePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOfflineBeforeContract.View, PayOfflineBeforeActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOfflineBeforePresenter instance) {
    // A null target throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the subclass field. The provider is queried on every
    // injectMembers call, so how PayServiceApi is shared depends on that provider.
    supertypeInjector.injectMembers(instance);
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOfflineBeforePresenter> create(
      MembersInjector<BaseQkPresenter<PayOfflineBeforeContract.View, PayOfflineBeforeActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOfflineBeforePresenter_MembersInjector(
        supertypeInjector, payServiceApiProvider);
  }
}
