/*
 * Produces VIPTrialPresenter objects for the dependency graph: get builds a new presenter with its
 * empty constructor, runs the stored members injector on it so homeServiceApi is set, and returns
 * it.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VIPTrialPresenter_Factory implements Factory<VIPTrialPresenter> {
  private final MembersInjector<VIPTrialPresenter> membersInjector;

  public VIPTrialPresenter_Factory(MembersInjector<VIPTrialPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VIPTrialPresenter get() {
    VIPTrialPresenter instance = new VIPTrialPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VIPTrialPresenter> create(
      MembersInjector<VIPTrialPresenter> membersInjector) {
    return new VIPTrialPresenter_Factory(membersInjector);
  }
}
