/*
 * Supplies NatUnitOrTestResultPresenter instances for Dagger. get() creates a new presenter with
 * its no-argument constructor on every call and then applies the held members injector, so each
 * request receives a separate, fully injected instance.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatUnitOrTestResultPresenter_Factory implements Factory<NatUnitOrTestResultPresenter> {
  private final MembersInjector<NatUnitOrTestResultPresenter> membersInjector;

  public NatUnitOrTestResultPresenter_Factory(
      MembersInjector<NatUnitOrTestResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatUnitOrTestResultPresenter get() {
    NatUnitOrTestResultPresenter instance = new NatUnitOrTestResultPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatUnitOrTestResultPresenter> create(
      MembersInjector<NatUnitOrTestResultPresenter> membersInjector) {
    return new NatUnitOrTestResultPresenter_Factory(membersInjector);
  }
}
