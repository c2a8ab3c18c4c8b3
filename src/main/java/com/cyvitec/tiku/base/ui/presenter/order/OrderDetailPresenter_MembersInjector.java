/*
 * Fills the injectable fields of an OrderDetailPresenter. injectMembers first hands the instance
 * to the injector for its BaseQkPresenter superclass, then sets payServiceApi from a provider. The
 * constructor and create only store these two collaborators, and the matching factory calls
 * injectMembers right after it constructs the presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import com.cyvitec.tiku.base.api.PayServiceApi;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;
import com.cyvitec.tiku.base.ui.contract.order.OrderDetailContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailPresenter_MembersInjector
    implements MembersInjector<OrderDetailPresenter> {
  private final MembersInjector<BaseQkPresenter<OrderDetailContract.View, OrderDetailActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public OrderDetailPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<OrderDetailContract.View, OrderDetailActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    // A null instance fails fast with a NullPointerException before either injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set before this class's own field, so the base state is in place
    // first.
    supertypeInjector.injectMembers(instance);
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<OrderDetailPresenter> create(
      MembersInjector<BaseQkPresenter<OrderDetailContract.View, OrderDetailActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new OrderDetailPresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
