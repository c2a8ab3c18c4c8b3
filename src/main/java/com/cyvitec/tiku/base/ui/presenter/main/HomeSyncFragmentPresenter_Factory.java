/*
 * Supplies HomeSyncFragmentPresenter instances for dependency injection: get() builds one with the
 * no-argument constructor and then fills its injected fields through the stored MembersInjector,
 * so each call returns a new instance.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeSyncFragmentPresenter_Factory implements Factory<HomeSyncFragmentPresenter> {
  private final MembersInjector<HomeSyncFragmentPresenter> membersInjector;

  public HomeSyncFragmentPresenter_Factory(
      MembersInjector<HomeSyncFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeSyncFragmentPresenter get() {
    HomeSyncFragmentPresenter instance = new HomeSyncFragmentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeSyncFragmentPresenter> create(
      MembersInjector<HomeSyncFragmentPresenter> membersInjector) {
    return new HomeSyncFragmentPresenter_Factory(membersInjector);
  }
}
