/*
 * Dagger factory: get() builds a new presenter with its no-argument constructor, runs the members
 * injector on it and returns it, and create() wraps a given injector in a new factory.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComLongMapPresenter_Factory implements Factory<ComLongMapPresenter> {
    private final MembersInjector<ComLongMapPresenter> membersInjector;

    public ComLongMapPresenter_Factory(MembersInjector<ComLongMapPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComLongMapPresenter get() {
    ComLongMapPresenter instance = new ComLongMapPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComLongMapPresenter> create(
      MembersInjector<ComLongMapPresenter> membersInjector) {
    return new ComLongMapPresenter_Factory(membersInjector);
  }
}
