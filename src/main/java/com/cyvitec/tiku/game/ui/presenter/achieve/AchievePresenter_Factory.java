/*
 * Builds AchievePresenter instances on demand: each get call constructs a new presenter and runs
 * the supplied members injector on it before returning it, so both service fields are assigned by
 * the time a caller holds it.
 */
package com.cyvitec.tiku.game.ui.presenter.achieve;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AchievePresenter_Factory implements Factory<AchievePresenter> {
  private final MembersInjector<AchievePresenter> membersInjector;

  public AchievePresenter_Factory(MembersInjector<AchievePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AchievePresenter get() {
    // A fresh instance per call; nothing is cached, so two get calls give two presenters.
    AchievePresenter presenter = new AchievePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AchievePresenter> create(
      MembersInjector<AchievePresenter> membersInjector) {
    return new AchievePresenter_Factory(membersInjector);
  }
}
