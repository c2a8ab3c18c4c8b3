/*
 * Builds HomeCoinUnlockPresenter instances on request. get() calls the no-argument constructor and
 * then runs the stored members injector, so each returned presenter already has its injected
 * fields set. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCoinUnlockPresenter_Factory implements Factory<HomeCoinUnlockPresenter> {
  private final MembersInjector<HomeCoinUnlockPresenter> membersInjector;

  public HomeCoinUnlockPresenter_Factory(
      MembersInjector<HomeCoinUnlockPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCoinUnlockPresenter get() {
    HomeCoinUnlockPresenter presenter = new HomeCoinUnlockPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeCoinUnlockPresenter> create(
      MembersInjector<HomeCoinUnlockPresenter> membersInjector) {
    return new HomeCoinUnlockPresenter_Factory(membersInjector);
  }
}
