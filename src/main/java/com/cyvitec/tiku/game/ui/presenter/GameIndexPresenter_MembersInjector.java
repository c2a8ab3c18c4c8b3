/*
 * Fills the injectable fields of a GameIndexPresenter: first the members declared on its
 * BaseQkPresenter base, through the supertype injector, then the game and user service APIs. Each
 * injectMembers call asks both providers again, so the presenter gets whatever instance each
 * provider hands out at that moment. The static create method only bundles the three collaborators
 * into a new injector.
 */
package com.cyvitec.tiku.game.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.cyvitec.tiku.game.ui.contract.GameIndexContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameIndexPresenter_MembersInjector implements MembersInjector<GameIndexPresenter> {
  private final MembersInjector<BaseQkPresenter<GameIndexContract.View, GameIndexActivity>>
      supertypeInjector;
  private final Provider<GameServiceApi> gameServiceApiProvider;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public GameIndexPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<GameIndexContract.View, GameIndexActivity>> supertypeInjector,
      Provider<GameServiceApi> gameServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.gameServiceApiProvider = gameServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(GameIndexPresenter instance) {
    // A null target is rejected before the supertype injector or either provider is touched, so
    // nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before this class's own fields, keeping superclass-first order.
    supertypeInjector.injectMembers(instance);
    // Both service fields are package-visible on the presenter, which is why they can be assigned
    // directly from here.
    instance.gameServiceApi = gameServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<GameIndexPresenter> create(
      MembersInjector<BaseQkPresenter<GameIndexContract.View, GameIndexActivity>> supertypeInjector,
      Provider<GameServiceApi> gameServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new GameIndexPresenter_MembersInjector(
        supertypeInjector, gameServiceApiProvider, userServiceApiProvider);
  }
}
