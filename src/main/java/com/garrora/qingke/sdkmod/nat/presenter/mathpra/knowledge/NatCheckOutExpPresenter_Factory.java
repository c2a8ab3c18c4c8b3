/*
 * Dagger Factory for NatCheckOutExpPresenter. Each get() builds a new presenter with the
 * no-argument constructor, runs the MembersInjector on it and returns it; create wraps the
 * injector in a new factory.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatCheckOutExpPresenter_Factory implements Factory<NatCheckOutExpPresenter> {
  private final MembersInjector<NatCheckOutExpPresenter> membersInjector;

  public NatCheckOutExpPresenter_Factory(MembersInjector<NatCheckOutExpPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatCheckOutExpPresenter get() {
    NatCheckOutExpPresenter instance = new NatCheckOutExpPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatCheckOutExpPresenter> create(
      MembersInjector<NatCheckOutExpPresenter> membersInjector) {
    return new NatCheckOutExpPresenter_Factory(membersInjector);
  }
}
