/*
 * Dagger factory that builds each EmptyPresenter with its no-argument constructor and runs the
 * members injector on it before returning; create only wraps the given injector.
 */
package com.garrora.qingke.sdkbas.bse.base.presenter.empty;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  private final MembersInjector<EmptyPresenter> membersInjector;

  public EmptyPresenter_Factory(MembersInjector<EmptyPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public EmptyPresenter get() {
    EmptyPresenter instance = new EmptyPresenter();
    // Members are injected after construction, so fields are set before the caller receives the
    // instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EmptyPresenter> create(MembersInjector<EmptyPresenter> membersInjector) {
    return new EmptyPresenter_Factory(membersInjector);
  }
}
