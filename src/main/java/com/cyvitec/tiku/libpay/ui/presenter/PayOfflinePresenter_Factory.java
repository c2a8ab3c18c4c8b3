/*
 * Supplies PayOfflinePresenter instances for dependency injection. get calls the no-argument
 * constructor and then the members injector, so payServiceApi is unset until construction has
 * finished.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayOfflinePresenter_Factory implements Factory<PayOfflinePresenter> {
  private final MembersInjector<PayOfflinePresenter> membersInjector;

  public PayOfflinePresenter_Factory(MembersInjector<PayOfflinePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PayOfflinePresenter get() {
    // A new presenter is created on every call.
    PayOfflinePresenter instance = new PayOfflinePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayOfflinePresenter> create(
      MembersInjector<PayOfflinePresenter> membersInjector) {
    return new PayOfflinePresenter_Factory(membersInjector);
  }
}
