/*
 * Fills the injected fields of a PayOnlinePresenter. injectMembers first runs the injector for the
 * BaseQkPresenter supertype, then sets payServiceApi from its Provider. PayOnlinePresenter_Factory
 * calls it right after construction, and create is a static shorthand for the constructor.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOnlinePresenter_MembersInjector
    implements MembersInjector<PayOnlinePresenter> {
  private final MembersInjector<BaseQkPresenter<PayOnlineContract.View, PayOnlineActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOnlinePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOnlineContract.View, PayOnlineActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOnlinePresenter instance) {
    // A null instance is rejected before either injector runs, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass field, keeping superclass-first order.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection; whether instances share one PayServiceApi
    // depends on how that binding is scoped.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOnlinePresenter> create(
      MembersInjector<BaseQkPresenter<PayOnlineContract.View, PayOnlineActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOnlinePresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
