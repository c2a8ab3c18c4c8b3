/*
 * Dagger factory for RnSyncPractisePresenter. get() builds a fresh presenter with the no-argument
 * constructor and then has the supplied MembersInjector fill its injected members before returning
 * it. create() just wraps that injector, so each call to get() yields a separate instance.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnSyncPractisePresenter_Factory implements Factory<RnSyncPractisePresenter> {
  private final MembersInjector<RnSyncPractisePresenter> membersInjector;

  public RnSyncPractisePresenter_Factory(
      MembersInjector<RnSyncPractisePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnSyncPractisePresenter get() {
    RnSyncPractisePresenter instance = new RnSyncPractisePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnSyncPractisePresenter> create(
      MembersInjector<RnSyncPractisePresenter> membersInjector) {
    return new RnSyncPractisePresenter_Factory(membersInjector);
  }
}
