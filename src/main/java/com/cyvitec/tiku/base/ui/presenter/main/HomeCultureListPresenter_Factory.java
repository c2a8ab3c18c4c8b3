/*
 * Builds HomeCultureListPresenter for Dagger. get() constructs a new instance, then runs the
 * members injector, so each call yields a separate presenter with its fields injected.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCultureListPresenter_Factory implements Factory<HomeCultureListPresenter> {
  private final MembersInjector<HomeCultureListPresenter> membersInjector;

  public HomeCultureListPresenter_Factory(
      MembersInjector<HomeCultureListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCultureListPresenter get() {
    HomeCultureListPresenter instance = new HomeCultureListPresenter();
    // homeServiceApi is only set here, after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeCultureListPresenter> create(
      MembersInjector<HomeCultureListPresenter> membersInjector) {
    return new HomeCultureListPresenter_Factory(membersInjector);
  }
}
