/*
 * Builds NewPayOnlinePresenter instances for Dagger. get() calls the no-argument constructor and
 * then passes the object to the members injector, so payServiceApi and the base members are set
 * before the instance is returned. Each call returns a new instance.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NewPayOnlinePresenter_Factory implements Factory<NewPayOnlinePresenter> {
  private final MembersInjector<NewPayOnlinePresenter> membersInjector;

  public NewPayOnlinePresenter_Factory(MembersInjector<NewPayOnlinePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NewPayOnlinePresenter get() {
    NewPayOnlinePresenter instance = new NewPayOnlinePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewPayOnlinePresenter> create(
      MembersInjector<NewPayOnlinePresenter> membersInjector) {
    return new NewPayOnlinePresenter_Factory(membersInjector);
  }
}
