/*
 * A Dagger factory for CheStudyPureVideoPresenter. Each get() builds a new presenter with the
 * no-argument constructor and then lets the members injector fill in its injected members, so no
 * instance is shared between calls.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.list;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheStudyPureVideoPresenter_Factory implements Factory<CheStudyPureVideoPresenter> {
  private final MembersInjector<CheStudyPureVideoPresenter> membersInjector;

  public CheStudyPureVideoPresenter_Factory(
      MembersInjector<CheStudyPureVideoPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CheStudyPureVideoPresenter get() {
    CheStudyPureVideoPresenter instance = new CheStudyPureVideoPresenter();
    // Injection runs after construction, so injected members are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheStudyPureVideoPresenter> create(
      MembersInjector<CheStudyPureVideoPresenter> membersInjector) {
    return new CheStudyPureVideoPresenter_Factory(membersInjector);
  }
}
