/*
 * Creates HomeTeachingChangePresenter instances for Dagger: get builds one with the public
 * no-argument constructor, then runs the stored members injector on it to fill its injected
 * fields.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeTeachingChangePresenter_Factory
    implements Factory<HomeTeachingChangePresenter> {
  private final MembersInjector<HomeTeachingChangePresenter> membersInjector;

  public HomeTeachingChangePresenter_Factory(
      MembersInjector<HomeTeachingChangePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeTeachingChangePresenter get() {
    // A new presenter is made on every get call, and it is returned only after injectMembers has
    // returned.
    HomeTeachingChangePresenter presenter = new HomeTeachingChangePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeTeachingChangePresenter> create(
      MembersInjector<HomeTeachingChangePresenter> membersInjector) {
    return new HomeTeachingChangePresenter_Factory(membersInjector);
  }
}
