/*
 * Provides NatCheckExperimentPresenter instances to dependency injection. Each get call creates a
 * presenter with the empty constructor, runs the held MembersInjector over it and returns it, and
 * create is a static shortcut that builds the factory from an injector.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.check;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatCheckExperimentPresenter_Factory implements Factory<NatCheckExperimentPresenter> {
  private final MembersInjector<NatCheckExperimentPresenter> membersInjector;

  public NatCheckExperimentPresenter_Factory(
      MembersInjector<NatCheckExperimentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatCheckExperimentPresenter get() {
    NatCheckExperimentPresenter instance = new NatCheckExperimentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatCheckExperimentPresenter> create(
      MembersInjector<NatCheckExperimentPresenter> membersInjector) {
    return new NatCheckExperimentPresenter_Factory(membersInjector);
  }
}
