/*
 * Supplies OrderDetailPresenter instances to Dagger. Each get call builds a new presenter and
 * passes it through the stored members injector, so its fields are filled before it is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> membersInjector;

  public OrderDetailPresenter_Factory(MembersInjector<OrderDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderDetailPresenter get() {
    OrderDetailPresenter instance = new OrderDetailPresenter();
    // The constructor sets nothing, so without this step payServiceApi and the superclass fields
    // would stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> membersInjector) {
    return new OrderDetailPresenter_Factory(membersInjector);
  }
}
