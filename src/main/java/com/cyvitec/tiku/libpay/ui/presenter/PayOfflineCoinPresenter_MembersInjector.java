/*
 * Fills the injectable fields of a PayOfflineCoinPresenter that already exists. injectMembers
 * first hands the instance to the injector for its BaseQkPresenter supertype, then sets
 * payServiceApi from the provider. create is a static shorthand for the constructor.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCoinActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineCoinContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOfflineCoinPresenter_MembersInjector
    implements MembersInjector<PayOfflineCoinPresenter> {
  /**
   * Injector for the fields declared on the generic base presenter. It runs before this class's
   * own field is set, so the base members are in place first.
   */
  private final MembersInjector<BaseQkPresenter<PayOfflineCoinContract.View, PayOfflineCoinActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOfflineCoinPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOfflineCoinContract.View, PayOfflineCoinActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOfflineCoinPresenter instance) {
    // A null instance fails at once with a NullPointerException rather than later, when a field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Asks the provider for a value on every call, so whether the PayServiceApi is shared or new
    // depends on how the provider is bound.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOfflineCoinPresenter> create(
      MembersInjector<BaseQkPresenter<PayOfflineCoinContract.View, PayOfflineCoinActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOfflineCoinPresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
