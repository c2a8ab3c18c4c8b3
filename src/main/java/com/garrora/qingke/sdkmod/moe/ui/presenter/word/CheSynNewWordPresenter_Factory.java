/*
 * A Dagger factory for CheSynNewWordPresenter. Each get() makes a new presenter with the
 * no-argument constructor and then runs the members injector on it, so calls never share an
 * instance.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.word;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheSynNewWordPresenter_Factory implements Factory<CheSynNewWordPresenter> {
  private final MembersInjector<CheSynNewWordPresenter> membersInjector;

  public CheSynNewWordPresenter_Factory(MembersInjector<CheSynNewWordPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CheSynNewWordPresenter get() {
    CheSynNewWordPresenter instance = new CheSynNewWordPresenter();
    // Injection happens after construction, so injected members are not available inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheSynNewWordPresenter> create(
      MembersInjector<CheSynNewWordPresenter> membersInjector) {
    return new CheSynNewWordPresenter_Factory(membersInjector);
  }
}
