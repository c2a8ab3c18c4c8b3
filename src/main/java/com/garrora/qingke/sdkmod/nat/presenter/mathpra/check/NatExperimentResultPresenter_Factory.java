/*
 * Provides NatExperimentResultPresenter instances for dependency injection: get constructs a new
 * presenter with its empty constructor, lets the stored MembersInjector fill its injected members,
 * and returns it, while create builds a factory around a given injector.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.check;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatExperimentResultPresenter_Factory implements Factory<NatExperimentResultPresenter> {
  private final MembersInjector<NatExperimentResultPresenter> membersInjector;

  public NatExperimentResultPresenter_Factory(
      MembersInjector<NatExperimentResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatExperimentResultPresenter get() {
    NatExperimentResultPresenter instance = new NatExperimentResultPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatExperimentResultPresenter> create(
      MembersInjector<NatExperimentResultPresenter> membersInjector) {
    return new NatExperimentResultPresenter_Factory(membersInjector);
  }
}
