package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger Factory for NatKPointPresenter. Each get() creates a new presenter, runs the
 * MembersInjector on it and returns it, and create wraps an injector in a new factory.
 */
public final class NatKPointPresenter_Factory implements Factory<NatKPointPresenter> {
  private final MembersInjector<NatKPointPresenter> membersInjector;

  public NatKPointPresenter_Factory(MembersInjector<NatKPointPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatKPointPresenter get() {
    NatKPointPresenter instance = new NatKPointPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatKPointPresenter> create(
      MembersInjector<NatKPointPresenter> membersInjector) {
    return new NatKPointPresenter_Factory(membersInjector);
  }
}
