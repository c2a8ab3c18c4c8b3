/*
 * Builds a HomeTasksPresenter for Dagger by calling its no-argument constructor and then handing
 * the new object to the stored members injector, which fills its injected fields.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeTasksPresenter_Factory implements Factory<HomeTasksPresenter> {
  private final MembersInjector<HomeTasksPresenter> membersInjector;

  public HomeTasksPresenter_Factory(MembersInjector<HomeTasksPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeTasksPresenter get() {
    // Each get call makes a fresh presenter, and it is returned only after injectMembers has
    // returned.
    HomeTasksPresenter presenter = new HomeTasksPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeTasksPresenter> create(MembersInjector<HomeTasksPresenter> membersInjector) {
    return new HomeTasksPresenter_Factory(membersInjector);
  }
}
