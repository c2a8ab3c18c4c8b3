/*
 * Fills the injectable fields of a PayOnlineVipPresenter. The instance first goes to the injector
 * for BaseQkPresenter, so the superclass members are set, and then payServiceApi is assigned from
 * its provider. Both collaborators are fixed when the injector is constructed, and create wraps
 * that constructor for Dagger's wiring.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineVipActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineVipContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PayOnlineVipPresenter_MembersInjector
    implements MembersInjector<PayOnlineVipPresenter> {
  private final MembersInjector<
          BaseQkPresenter<PayOnlineVipContract.View, PayOnlineVipActivity>>
      supertypeInjector;

  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOnlineVipPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOnlineVipContract.View, PayOnlineVipActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOnlineVipPresenter instance) {
    // A null instance fails at once with NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Asks the provider on each injectMembers call; whether presenters share one instance depends
    // on the provider's scope.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOnlineVipPresenter> create(
      MembersInjector<BaseQkPresenter<PayOnlineVipContract.View, PayOnlineVipActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOnlineVipPresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
