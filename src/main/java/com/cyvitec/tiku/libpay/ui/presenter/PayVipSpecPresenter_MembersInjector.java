/*
 * Fills the injectable fields of a PayVipSpecPresenter. It first passes the instance to the
 * BaseQkPresenter injector for the superclass members, then assigns payServiceApi from its
 * provider. Both collaborators are fixed at construction, and create wraps the constructor for
 * Dagger's wiring.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayVipSpecContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PayVipSpecPresenter_MembersInjector
    implements MembersInjector<PayVipSpecPresenter> {
  private final MembersInjector<BaseQkPresenter<PayVipSpecContract.View, PayVipSpecActivity>>
      supertypeInjector;

  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayVipSpecPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayVipSpecContract.View, PayVipSpecActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayVipSpecPresenter instance) {
    // A null instance is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Fetched from the provider on each call; sharing across presenters depends on the provider's
    // scope.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayVipSpecPresenter> create(
      MembersInjector<BaseQkPresenter<PayVipSpecContract.View, PayVipSpecActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayVipSpecPresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
