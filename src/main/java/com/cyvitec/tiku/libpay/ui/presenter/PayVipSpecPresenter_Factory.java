/*
 * Builds PayVipSpecPresenter instances for Dagger: get calls the no-argument constructor, then
 * runs the stored MembersInjector, so payServiceApi is set before the presenter is handed out.
 * create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PayVipSpecPresenter_Factory implements Factory<PayVipSpecPresenter> {
  private final MembersInjector<PayVipSpecPresenter> payVipSpecPresenterMembersInjector;

  public PayVipSpecPresenter_Factory(
      MembersInjector<PayVipSpecPresenter> payVipSpecPresenterMembersInjector) {
    this.payVipSpecPresenterMembersInjector = payVipSpecPresenterMembersInjector;
  }

  @Override
  public PayVipSpecPresenter get() {
    PayVipSpecPresenter presenter = new PayVipSpecPresenter();
    // Must run before the return, or payServiceApi would stay null.
    payVipSpecPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PayVipSpecPresenter> create(
      MembersInjector<PayVipSpecPresenter> payVipSpecPresenterMembersInjector) {
    return new PayVipSpecPresenter_Factory(payVipSpecPresenterMembersInjector);
  }
}
