/*
 * Dagger factory for RnWareReasonPresenter. get() builds a new presenter through its no-argument
 * constructor and then runs the supplied MembersInjector on it, so each call yields a separate,
 * injected instance; create() only wraps the injector in a new factory.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnWareReasonPresenter_Factory implements Factory<RnWareReasonPresenter> {
  private final MembersInjector<RnWareReasonPresenter> membersInjector;

  public RnWareReasonPresenter_Factory(MembersInjector<RnWareReasonPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnWareReasonPresenter get() {
    RnWareReasonPresenter presenter = new RnWareReasonPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnWareReasonPresenter> create(
      MembersInjector<RnWareReasonPresenter> membersInjector) {
    return new RnWareReasonPresenter_Factory(membersInjector);
  }
}
