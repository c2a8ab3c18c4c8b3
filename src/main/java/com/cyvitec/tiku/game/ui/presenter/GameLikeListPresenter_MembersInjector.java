/*
 * Fills the injectable fields of a GameLikeListPresenter: first the members declared on its
 * BaseQkPresenter base, through the supertype injector, then the game service (held in the
 * myHomeServiceApi field) and the user service. Each injectMembers call asks both providers again
 * rather than reusing earlier instances. The static create method only bundles the three
 * collaborators into a new injector.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameLikeListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameLikeListPresenter_MembersInjector
    implements MembersInjector<GameLikeListPresenter> {
  private final MembersInjector<BaseQkPresenter<GameLikeListContract.View, Activity>>
      supertypeInjector;
  private final Provider<GameServiceApi> myHomeServiceApiProvider;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public GameLikeListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<GameLikeListContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> myHomeServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.myHomeServiceApiProvider = myHomeServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(GameLikeListPresenter instance) {
    // A null target is rejected before the supertype injector or either provider is touched, so
    // nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before this class's own fields, keeping superclass-first order.
    supertypeInjector.injectMembers(instance);
    // The provider named for myHomeServiceApi supplies a GameServiceApi, matching the presenter
    // field's declared type.
    instance.myHomeServiceApi = myHomeServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<GameLikeListPresenter> create(
      MembersInjector<BaseQkPresenter<GameLikeListContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> myHomeServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new GameLikeListPresenter_MembersInjector(
        supertypeInjector, myHomeServiceApiProvider, userServiceApiProvider);
  }
}
