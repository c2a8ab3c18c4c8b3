package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger Factory for NatCheckOutFormalFragPresenter. Each get() constructs a new presenter,
 * applies the MembersInjector to it before returning it, and create builds a factory around the
 * given injector.
 */
public final class NatCheckOutFormalFragPresenter_Factory implements Factory<NatCheckOutFormalFragPresenter> {
  private final MembersInjector<NatCheckOutFormalFragPresenter> membersInjector;

  public NatCheckOutFormalFragPresenter_Factory(
      MembersInjector<NatCheckOutFormalFragPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatCheckOutFormalFragPresenter get() {
    NatCheckOutFormalFragPresenter instance = new NatCheckOutFormalFragPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatCheckOutFormalFragPresenter> create(
      MembersInjector<NatCheckOutFormalFragPresenter> membersInjector) {
    return new NatCheckOutFormalFragPresenter_Factory(membersInjector);
  }
}
