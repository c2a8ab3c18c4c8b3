/*
 * Supplies PayOfflineCoursePresenter instances for dependency injection. get builds one with the
 * no-argument constructor and then runs the members injector on it, so the injected payServiceApi
 * field is set only after construction finishes.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayOfflineCoursePresenter_Factory
    implements Factory<PayOfflineCoursePresenter> {
  private final MembersInjector<PayOfflineCoursePresenter> membersInjector;

  public PayOfflineCoursePresenter_Factory(
      MembersInjector<PayOfflineCoursePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PayOfflineCoursePresenter get() {
    // Every call builds a separate presenter; instances are not cached here.
    PayOfflineCoursePresenter instance = new PayOfflineCoursePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayOfflineCoursePresenter> create(
      MembersInjector<PayOfflineCoursePresenter> membersInjector) {
    return new PayOfflineCoursePresenter_Factory(membersInjector);
  }
}
