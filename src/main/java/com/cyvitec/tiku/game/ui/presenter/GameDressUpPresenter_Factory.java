/*
 * Builds a GameDressUpPresenter with its no-argument constructor and then runs the members
 * injector on it. That way gameServiceApi and the base presenter's fields are set before the
 * instance is handed out.
 */
package com.cyvitec.tiku.game.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GameDressUpPresenter_Factory implements Factory<GameDressUpPresenter> {
  private final MembersInjector<GameDressUpPresenter> membersInjector;

  public GameDressUpPresenter_Factory(MembersInjector<GameDressUpPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public GameDressUpPresenter get() {
    // Each get() call creates a new presenter, so nothing here shares instances between callers.
    GameDressUpPresenter instance = new GameDressUpPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameDressUpPresenter> create(
      MembersInjector<GameDressUpPresenter> membersInjector) {
    return new GameDressUpPresenter_Factory(membersInjector);
  }
}
