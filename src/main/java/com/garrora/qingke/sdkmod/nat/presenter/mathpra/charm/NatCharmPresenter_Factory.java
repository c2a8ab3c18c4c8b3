/*
 * Supplies NatCharmPresenter instances for dependency injection by building each one with the
 * no-argument constructor and letting the held MembersInjector fill its injected members before
 * returning it.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.charm;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatCharmPresenter_Factory implements Factory<NatCharmPresenter> {
  private final MembersInjector<NatCharmPresenter> membersInjector;

  public NatCharmPresenter_Factory(MembersInjector<NatCharmPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatCharmPresenter get() {
    // Each call yields a new presenter, so no state is shared between injections.
    NatCharmPresenter instance = new NatCharmPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatCharmPresenter> create(MembersInjector<NatCharmPresenter> membersInjector) {
    return new NatCharmPresenter_Factory(membersInjector);
  }
}
