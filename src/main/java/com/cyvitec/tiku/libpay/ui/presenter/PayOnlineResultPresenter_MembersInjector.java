/*
 * Fills the injected fields of a PayOnlineResultPresenter. injectMembers rejects a null target,
 * runs the BaseQkPresenter supertype injector, and then assigns payServiceApi from its Provider.
 * PayOnlineResultPresenter_Factory relies on this right after constructing the presenter.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineResultContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOnlineResultPresenter_MembersInjector
    implements MembersInjector<PayOnlineResultPresenter> {
  private final MembersInjector<
          BaseQkPresenter<PayOnlineResultContract.View, BaseQkActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOnlineResultPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOnlineResultContract.View, BaseQkActivity>> supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOnlineResultPresenter instance) {
    // Fails with NullPointerException before touching either dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, matching the order used for PayOnlinePresenter.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so sharing one api instance depends on the binding's
    // scope.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOnlineResultPresenter> create(
      MembersInjector<BaseQkPresenter<PayOnlineResultContract.View, BaseQkActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOnlineResultPresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
