/*
 * Fills the injectable fields of an existing PayOfflinePresenter. injectMembers runs the
 * BaseQkPresenter supertype injector first and then assigns payServiceApi from the provider.
 * create wraps the constructor for callers that need a MembersInjector.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOfflinePresenter_MembersInjector
    implements MembersInjector<PayOfflinePresenter> {
  /**
   * Injects the base presenter's fields, and is called before this class's own field is assigned.
   */
  private final MembersInjector<BaseQkPresenter<PayOfflineContract.View, PayOfflineActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOfflinePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOfflineContract.View, PayOfflineActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOfflinePresenter instance) {
    // A null target fails immediately with a NullPointerException instead of during field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Reads the provider on every injection, so the binding decides whether presenters share one
    // PayServiceApi.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOfflinePresenter> create(
      MembersInjector<BaseQkPresenter<PayOfflineContract.View, PayOfflineActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOfflinePresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
