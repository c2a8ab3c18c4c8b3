/*
 * Builds PayOfflineBeforePresenter instances for Dagger. get() creates the presenter with its
 * no-argument constructor and then runs the members injector on it, so payServiceApi and the base
 * members are filled before it is returned. Every call yields a fresh instance.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayOfflineBeforePresenter_Factory
    implements Factory<PayOfflineBeforePresenter> {
  private final MembersInjector<PayOfflineBeforePresenter> membersInjector;

  public PayOfflineBeforePresenter_Factory(
      MembersInjector<PayOfflineBeforePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PayOfflineBeforePresenter get() {
    PayOfflineBeforePresenter instance = new PayOfflineBeforePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayOfflineBeforePresenter> create(
      MembersInjector<PayOfflineBeforePresenter> membersInjector) {
    return new PayOfflineBeforePresenter_Factory(membersInjector);
  }
}
