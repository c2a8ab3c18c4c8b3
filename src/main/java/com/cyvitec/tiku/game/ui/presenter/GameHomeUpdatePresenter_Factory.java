/*
 * Builds a GameHomeUpdatePresenter with its no-argument constructor and then runs the members
 * injector on it. myHomeServiceApi is set before get() returns, and each call yields a new
 * presenter.
 */
package com.cyvitec.tiku.game.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GameHomeUpdatePresenter_Factory implements Factory<GameHomeUpdatePresenter> {
  private final MembersInjector<GameHomeUpdatePresenter> membersInjector;

  public GameHomeUpdatePresenter_Factory(
      MembersInjector<GameHomeUpdatePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public GameHomeUpdatePresenter get() {
    GameHomeUpdatePresenter instance = new GameHomeUpdatePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameHomeUpdatePresenter> create(
      MembersInjector<GameHomeUpdatePresenter> membersInjector) {
    return new GameHomeUpdatePresenter_Factory(membersInjector);
  }
}
