/*
 * Dagger factory for HomeClassFragmentPresenter: each get() call builds a new presenter with the
 * no-argument constructor, then has the members injector fill its @Inject fields before returning
 * it.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeClassFragmentPresenter_Factory implements Factory<HomeClassFragmentPresenter> {
  private final MembersInjector<HomeClassFragmentPresenter> membersInjector;

  public HomeClassFragmentPresenter_Factory(
      MembersInjector<HomeClassFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeClassFragmentPresenter get() {
    HomeClassFragmentPresenter instance = new HomeClassFragmentPresenter();
    // The injected fields stay null until this call returns, so the instance is handed out only
    // after it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeClassFragmentPresenter> create(
      MembersInjector<HomeClassFragmentPresenter> membersInjector) {
    return new HomeClassFragmentPresenter_Factory(membersInjector);
  }
}
