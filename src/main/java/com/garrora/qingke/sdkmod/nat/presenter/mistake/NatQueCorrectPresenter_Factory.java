/*
 * Builds a NatQueCorrectPresenter with its no-argument constructor and runs the members injector
 * on it before returning it, so each get() yields a new instance.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mistake;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatQueCorrectPresenter_Factory implements Factory<NatQueCorrectPresenter> {
  private final MembersInjector<NatQueCorrectPresenter> membersInjector;

  public NatQueCorrectPresenter_Factory(
      MembersInjector<NatQueCorrectPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatQueCorrectPresenter get() {
    NatQueCorrectPresenter instance = new NatQueCorrectPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatQueCorrectPresenter> create(
      MembersInjector<NatQueCorrectPresenter> membersInjector) {
    return new NatQueCorrectPresenter_Factory(membersInjector);
  }
}
