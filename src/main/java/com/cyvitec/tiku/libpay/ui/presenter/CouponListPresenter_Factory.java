/*
 * Builds CouponListPresenter instances. Each get() calls the no-argument constructor and then runs
 * the members injector, so userServiceApi and the base-class members are set before the presenter
 * is returned.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private final MembersInjector<CouponListPresenter> membersInjector;

  public CouponListPresenter_Factory(MembersInjector<CouponListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CouponListPresenter get() {
    CouponListPresenter presenter = new CouponListPresenter();
    // Injection must finish before the presenter is handed out, because any request method would
    // otherwise dereference a null userServiceApi.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CouponListPresenter> create(
      MembersInjector<CouponListPresenter> membersInjector) {
    return new CouponListPresenter_Factory(membersInjector);
  }
}
