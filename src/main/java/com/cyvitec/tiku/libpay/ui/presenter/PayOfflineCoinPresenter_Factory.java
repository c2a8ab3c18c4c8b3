/*
 * Builds PayOfflineCoinPresenter instances for Dagger. get() calls the no-argument constructor and
 * then the members injector, so payServiceApi and the base presenter members are set before the
 * presenter is returned. A new instance is built on every call.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayOfflineCoinPresenter_Factory
    implements Factory<PayOfflineCoinPresenter> {
  private final MembersInjector<PayOfflineCoinPresenter> membersInjector;

  public PayOfflineCoinPresenter_Factory(
      MembersInjector<PayOfflineCoinPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PayOfflineCoinPresenter get() {
    PayOfflineCoinPresenter instance = new PayOfflineCoinPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayOfflineCoinPresenter> create(
      MembersInjector<PayOfflineCoinPresenter> membersInjector) {
    return new PayOfflineCoinPresenter_Factory(membersInjector);
  }
}
