/*
 * Supplies OrderListFragmentPresenter instances to Dagger. Each get call builds a new presenter
 * and passes it through the stored members injector, so its fields are filled before it is
 * returned.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OrderListFragmentPresenter_Factory implements Factory<OrderListFragmentPresenter> {
  private final MembersInjector<OrderListFragmentPresenter> membersInjector;

  public OrderListFragmentPresenter_Factory(
      MembersInjector<OrderListFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderListFragmentPresenter get() {
    OrderListFragmentPresenter instance = new OrderListFragmentPresenter();
    // The constructor sets nothing, so without this step userServiceApi and the superclass fields
    // would stay unset and every request would fail.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderListFragmentPresenter> create(
      MembersInjector<OrderListFragmentPresenter> membersInjector) {
    return new OrderListFragmentPresenter_Factory(membersInjector);
  }
}
