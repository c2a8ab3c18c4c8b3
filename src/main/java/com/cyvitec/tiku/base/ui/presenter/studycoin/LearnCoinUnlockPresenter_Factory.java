/*
 * Builds LearnCoinUnlockPresenter instances on request. get() calls the no-argument constructor
 * and then runs the stored members injector, so each returned presenter already has its injected
 * fields set. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LearnCoinUnlockPresenter_Factory implements Factory<LearnCoinUnlockPresenter> {
  private final MembersInjector<LearnCoinUnlockPresenter> membersInjector;

  public LearnCoinUnlockPresenter_Factory(
      MembersInjector<LearnCoinUnlockPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LearnCoinUnlockPresenter get() {
    LearnCoinUnlockPresenter presenter = new LearnCoinUnlockPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LearnCoinUnlockPresenter> create(
      MembersInjector<LearnCoinUnlockPresenter> membersInjector) {
    return new LearnCoinUnlockPresenter_Factory(membersInjector);
  }
}
