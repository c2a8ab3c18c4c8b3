/*
 * Supplies PayOnlineResultPresenter objects: get() builds one with the empty constructor and
 * immediately runs the given MembersInjector on it, so callers never receive an instance whose
 * payServiceApi is still null. create wraps the constructor as a static method.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayOnlineResultPresenter_Factory implements Factory<PayOnlineResultPresenter> {
  private final MembersInjector<PayOnlineResultPresenter> membersInjector;

  public PayOnlineResultPresenter_Factory(
      MembersInjector<PayOnlineResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PayOnlineResultPresenter get() {
    PayOnlineResultPresenter presenter = new PayOnlineResultPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PayOnlineResultPresenter> create(
      MembersInjector<PayOnlineResultPresenter> membersInjector) {
    return new PayOnlineResultPresenter_Factory(membersInjector);
  }
}
