/*
 * Builds a SelectSheShiQuPresenter with its no-arg constructor and then fills its injected fields
 * through the members injector. Because of this order, injected fields are still null while the
 * constructor runs. create is the static way to obtain a factory around a given injector.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SelectSheShiQuPresenter_Factory implements Factory<SelectSheShiQuPresenter> {
  private final MembersInjector<SelectSheShiQuPresenter> membersInjector;

  public SelectSheShiQuPresenter_Factory(MembersInjector<SelectSheShiQuPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SelectSheShiQuPresenter get() {
    SelectSheShiQuPresenter instance = new SelectSheShiQuPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SelectSheShiQuPresenter> create(
      MembersInjector<SelectSheShiQuPresenter> membersInjector) {
    return new SelectSheShiQuPresenter_Factory(membersInjector);
  }
}
