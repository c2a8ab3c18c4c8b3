/*
 * Supplies NatSpeedResultPresenter instances for Dagger. get() builds each presenter with its
 * no-argument constructor and then runs the held members injector on it. Field injection therefore
 * happens after construction and before the instance is returned.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.result;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatSpeedResultPresenter_Factory implements Factory<NatSpeedResultPresenter> {
  private final MembersInjector<NatSpeedResultPresenter> membersInjector;

  public NatSpeedResultPresenter_Factory(MembersInjector<NatSpeedResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatSpeedResultPresenter get() {
    NatSpeedResultPresenter instance = new NatSpeedResultPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatSpeedResultPresenter> create(
      MembersInjector<NatSpeedResultPresenter> membersInjector) {
    return new NatSpeedResultPresenter_Factory(membersInjector);
  }
}
