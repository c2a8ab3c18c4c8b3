/*
 * Builds AchieveTotalPresenter instances on demand: each get call constructs a new presenter and
 * runs the supplied members injector on it before returning it, so the study service field is
 * assigned by the time a caller holds it.
 */
package com.cyvitec.tiku.game.ui.presenter.achieve;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AchieveTotalPresenter_Factory implements Factory<AchieveTotalPresenter> {
  private final MembersInjector<AchieveTotalPresenter> membersInjector;

  public AchieveTotalPresenter_Factory(MembersInjector<AchieveTotalPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AchieveTotalPresenter get() {
    // A fresh instance per call; nothing is cached, so two get calls give two presenters.
    AchieveTotalPresenter presenter = new AchieveTotalPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AchieveTotalPresenter> create(
      MembersInjector<AchieveTotalPresenter> membersInjector) {
    return new AchieveTotalPresenter_Factory(membersInjector);
  }
}
