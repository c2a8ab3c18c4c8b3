/*
 * Builds GameIndexPresenter for Dagger: get() calls the no-argument constructor, then has the
 * MembersInjector fill the @Inject fields.
 */
package com.cyvitec.tiku.game.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GameIndexPresenter_Factory implements Factory<GameIndexPresenter> {
  private final MembersInjector<GameIndexPresenter> membersInjector;

  public GameIndexPresenter_Factory(MembersInjector<GameIndexPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public GameIndexPresenter get() {
    GameIndexPresenter instance = new GameIndexPresenter();
    // Injection happens after construction, so gameServiceApi and userServiceApi stay null until
    // this call returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameIndexPresenter> create(
      MembersInjector<GameIndexPresenter> membersInjector) {
    return new GameIndexPresenter_Factory(membersInjector);
  }
}
