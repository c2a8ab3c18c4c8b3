/*
 * Builds PayOnlineVipPresenter instances for Dagger: get creates a presenter with the no-argument
 * constructor, then runs the stored MembersInjector, so payServiceApi is set before the presenter
 * is returned. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PayOnlineVipPresenter_Factory implements Factory<PayOnlineVipPresenter> {
  private final MembersInjector<PayOnlineVipPresenter> payOnlineVipPresenterMembersInjector;

  public PayOnlineVipPresenter_Factory(
      MembersInjector<PayOnlineVipPresenter> payOnlineVipPresenterMembersInjector) {
    this.payOnlineVipPresenterMembersInjector = payOnlineVipPresenterMembersInjector;
  }

  @Override
  public PayOnlineVipPresenter get() {
    PayOnlineVipPresenter presenter = new PayOnlineVipPresenter();
    // Injection has to follow construction; returning before it would leave payServiceApi null.
    payOnlineVipPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PayOnlineVipPresenter> create(
      MembersInjector<PayOnlineVipPresenter> payOnlineVipPresenterMembersInjector) {
    return new PayOnlineVipPresenter_Factory(payOnlineVipPresenterMembersInjector);
  }
}
