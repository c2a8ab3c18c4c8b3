/*
 * Supplies OrderCenterPresenter instances to Dagger. Each get call builds a new presenter and
 * passes it through the stored members injector, so its fields are filled before it is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OrderCenterPresenter_Factory implements Factory<OrderCenterPresenter> {
  private final MembersInjector<OrderCenterPresenter> membersInjector;

  public OrderCenterPresenter_Factory(MembersInjector<OrderCenterPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderCenterPresenter get() {
    OrderCenterPresenter instance = new OrderCenterPresenter();
    // The constructor sets nothing, so skipping this step would leave the superclass fields and
    // userServiceApi unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderCenterPresenter> create(
      MembersInjector<OrderCenterPresenter> membersInjector) {
    return new OrderCenterPresenter_Factory(membersInjector);
  }
}
