/*
 * Dagger factory for RnPreviewPresenter. get() calls the no-argument constructor and then lets the
 * given MembersInjector fill the injected members, so every call returns a new presenter. create()
 * only wraps the injector.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnPreviewPresenter_Factory implements Factory<RnPreviewPresenter> {
  private final MembersInjector<RnPreviewPresenter> membersInjector;

  public RnPreviewPresenter_Factory(MembersInjector<RnPreviewPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnPreviewPresenter get() {
    RnPreviewPresenter instance = new RnPreviewPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnPreviewPresenter> create(
      MembersInjector<RnPreviewPresenter> membersInjector) {
    return new RnPreviewPresenter_Factory(membersInjector);
  }
}
