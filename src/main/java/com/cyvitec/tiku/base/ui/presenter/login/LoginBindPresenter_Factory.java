/*
 * Supplies LoginBindPresenter instances to the dependency graph. get() builds one with the
 * no-argument constructor and runs the members injector on it before returning, so callers never
 * see an uninjected presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginBindPresenter_Factory implements Factory<LoginBindPresenter> {
  private final MembersInjector<LoginBindPresenter> membersInjector;

  public LoginBindPresenter_Factory(MembersInjector<LoginBindPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginBindPresenter get() {
    LoginBindPresenter instance = new LoginBindPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginBindPresenter> create(
      MembersInjector<LoginBindPresenter> membersInjector) {
    return new LoginBindPresenter_Factory(membersInjector);
  }
}
