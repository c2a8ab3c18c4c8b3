package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A Dagger factory that creates a ComLongMapFragPresenter with its no-argument constructor and
 * then injects its members, returning a new instance on every get().
 */
public final class ComLongMapFragPresenter_Factory implements Factory<ComLongMapFragPresenter> {
  private final MembersInjector<ComLongMapFragPresenter> membersInjector;

  public ComLongMapFragPresenter_Factory(MembersInjector<ComLongMapFragPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComLongMapFragPresenter get() {
    ComLongMapFragPresenter instance = new ComLongMapFragPresenter();
    // Fields are injected only after the constructor has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComLongMapFragPresenter> create(
      MembersInjector<ComLongMapFragPresenter> membersInjector) {
    return new ComLongMapFragPresenter_Factory(membersInjector);
  }
}
