/*
 * Supplies CheSynBgVideoPresenter for dependency injection. Each get() builds a new presenter with
 * the no-argument constructor, then has the stored MembersInjector fill its injected members, so
 * every call returns a distinct instance.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheSynBgVideoPresenter_Factory implements Factory<CheSynBgVideoPresenter> {
  private final MembersInjector<CheSynBgVideoPresenter> membersInjector;

  public CheSynBgVideoPresenter_Factory(
      MembersInjector<CheSynBgVideoPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CheSynBgVideoPresenter get() {
    CheSynBgVideoPresenter instance = new CheSynBgVideoPresenter();
    // Injection runs after construction, so injected members are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheSynBgVideoPresenter> create(
      MembersInjector<CheSynBgVideoPresenter> membersInjector) {
    return new CheSynBgVideoPresenter_Factory(membersInjector);
  }
}
