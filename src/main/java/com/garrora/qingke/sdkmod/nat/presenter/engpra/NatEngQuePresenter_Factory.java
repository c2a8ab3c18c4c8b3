/*
 * Dagger factory for NatEngQuePresenter. Each get call constructs a fresh presenter with the
 * no-argument constructor and applies the stored members injector before returning it; create
 * builds a factory around a given injector.
 */
package com.garrora.qingke.sdkmod.nat.presenter.engpra;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatEngQuePresenter_Factory implements Factory<NatEngQuePresenter> {
  private final MembersInjector<NatEngQuePresenter> membersInjector;

  public NatEngQuePresenter_Factory(MembersInjector<NatEngQuePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatEngQuePresenter get() {
    NatEngQuePresenter instance = new NatEngQuePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatEngQuePresenter> create(
      MembersInjector<NatEngQuePresenter> membersInjector) {
    return new NatEngQuePresenter_Factory(membersInjector);
  }
}
