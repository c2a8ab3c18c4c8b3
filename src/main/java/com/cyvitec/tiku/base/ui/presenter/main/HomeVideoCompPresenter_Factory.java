/*
 * Creates HomeVideoCompPresenter instances for Dagger by constructing each one with the
 * no-argument constructor and then running the stored members injector on it.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeVideoCompPresenter_Factory implements Factory<HomeVideoCompPresenter> {
  private final MembersInjector<HomeVideoCompPresenter> membersInjector;

  public HomeVideoCompPresenter_Factory(
      MembersInjector<HomeVideoCompPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeVideoCompPresenter get() {
    // get builds a new presenter on every call and returns it only once injectMembers has
    // returned.
    HomeVideoCompPresenter presenter = new HomeVideoCompPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeVideoCompPresenter> create(
      MembersInjector<HomeVideoCompPresenter> membersInjector) {
    return new HomeVideoCompPresenter_Factory(membersInjector);
  }
}
