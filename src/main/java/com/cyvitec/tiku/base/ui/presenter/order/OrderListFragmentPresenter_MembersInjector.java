/*
 * Fills the injectable fields of an OrderListFragmentPresenter. injectMembers first hands the
 * instance to the injector for its BaseQkPresenter superclass, then sets userServiceApi from a
 * provider. The constructor and create only store these two collaborators, and the matching
 * factory calls injectMembers right after it constructs the presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.contract.order.OrderListContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragmentPresenter_MembersInjector
    implements MembersInjector<OrderListFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<OrderListContract.View, Fragment>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public OrderListFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<OrderListContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(OrderListFragmentPresenter instance) {
    // A null instance fails fast with a NullPointerException before either injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set before this class's own field, so the base state is in place
    // first.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<OrderListFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<OrderListContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new OrderListFragmentPresenter_MembersInjector(
        supertypeInjector, userServiceApiProvider);
  }
}
