/*
 * Supplies NatUnitAndTestPresenter instances for Dagger. get() runs the no-argument constructor,
 * which seeds courseSubmitInfo. It then applies the held members injector, so injected fields are
 * set after that seeding and before the instance is returned.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatUnitAndTestPresenter_Factory implements Factory<NatUnitAndTestPresenter> {
  private final MembersInjector<NatUnitAndTestPresenter> membersInjector;

  public NatUnitAndTestPresenter_Factory(MembersInjector<NatUnitAndTestPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatUnitAndTestPresenter get() {
    NatUnitAndTestPresenter instance = new NatUnitAndTestPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatUnitAndTestPresenter> create(
      MembersInjector<NatUnitAndTestPresenter> membersInjector) {
    return new NatUnitAndTestPresenter_Factory(membersInjector);
  }
}
