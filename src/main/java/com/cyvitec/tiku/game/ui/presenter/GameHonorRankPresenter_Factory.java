/*
 * Dagger factory that builds the presenter with its no-argument constructor and then runs the
 * members injector, so each presenter returned by get() already has its injected fields set.
 */
package com.cyvitec.tiku.game.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GameHonorRankPresenter_Factory implements Factory<GameHonorRankPresenter> {
  private final MembersInjector<GameHonorRankPresenter> membersInjector;

  public GameHonorRankPresenter_Factory(MembersInjector<GameHonorRankPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public GameHonorRankPresenter get() {
    GameHonorRankPresenter presenter = new GameHonorRankPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GameHonorRankPresenter> create(
      MembersInjector<GameHonorRankPresenter> membersInjector) {
    return new GameHonorRankPresenter_Factory(membersInjector);
  }
}
