/*
 * Fills the injectable fields of an OrderCenterPresenter. injectMembers first hands the instance
 * to the injector for its BaseQkPresenter superclass, then sets userServiceApi from a provider.
 * The constructor and create only store these two collaborators, and the matching factory calls
 * injectMembers right after it constructs the presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.contract.order.OrderCenterContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCenterPresenter_MembersInjector
    implements MembersInjector<OrderCenterPresenter> {
  private final MembersInjector<BaseQkPresenter<OrderCenterContract.View, OrderCenterActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public OrderCenterPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<OrderCenterContract.View, OrderCenterActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(OrderCenterPresenter instance) {
    // A null instance fails fast with a NullPointerException before either injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set before this class's own field, so the base state is in place
    // first.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<OrderCenterPresenter> create(
      MembersInjector<BaseQkPresenter<OrderCenterContract.View, OrderCenterActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new OrderCenterPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
