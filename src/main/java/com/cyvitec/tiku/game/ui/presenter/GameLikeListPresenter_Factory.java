/*
 * Builds GameLikeListPresenter instances on demand: each get call constructs a new presenter and
 * runs the supplied members injector on it before returning it, so the presenter comes back with
 * its service fields already assigned.
 */
package com.cyvitec.tiku.game.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GameLikeListPresenter_Factory implements Factory<GameLikeListPresenter> {
  private final MembersInjector<GameLikeListPresenter> membersInjector;

  public GameLikeListPresenter_Factory(MembersInjector<GameLikeListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public GameLikeListPresenter get() {
    // A fresh instance per call; nothing is cached, so two get calls give two presenters.
    GameLikeListPresenter presenter = new GameLikeListPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GameLikeListPresenter> create(
      MembersInjector<GameLikeListPresenter> membersInjector) {
    return new GameLikeListPresenter_Factory(membersInjector);
  }
}
