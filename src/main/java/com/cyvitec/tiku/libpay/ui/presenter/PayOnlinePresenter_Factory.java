/*
 * Supplies PayOnlinePresenter objects: get() calls the empty constructor and then runs the given
 * MembersInjector on the result, so every presenter returned already has payServiceApi set.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayOnlinePresenter_Factory implements Factory<PayOnlinePresenter> {
  private final MembersInjector<PayOnlinePresenter> membersInjector;

  public PayOnlinePresenter_Factory(MembersInjector<PayOnlinePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PayOnlinePresenter get() {
    PayOnlinePresenter presenter = new PayOnlinePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PayOnlinePresenter> create(
      MembersInjector<PayOnlinePresenter> membersInjector) {
    return new PayOnlinePresenter_Factory(membersInjector);
  }
}
