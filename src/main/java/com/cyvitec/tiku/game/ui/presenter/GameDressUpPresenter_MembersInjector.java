/*
 * Fills the injected fields of a GameDressUpPresenter. The base presenter's fields go in first
 * through the supertype injector, then gameServiceApi from its provider. The provider is asked
 * again on every injectMembers call, so whether presenters share one service object depends on how
 * that provider is bound. create only wraps the two arguments in a new injector.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameDressUpContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameDressUpPresenter_MembersInjector
    implements MembersInjector<GameDressUpPresenter> {
  private final MembersInjector<BaseQkPresenter<GameDressUpContract.View, Activity>>
      supertypeInjector;
  private final Provider<GameServiceApi> gameServiceApiProvider;

  public GameDressUpPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<GameDressUpContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> gameServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.gameServiceApiProvider = gameServiceApiProvider;
  }

  @Override
  public void injectMembers(GameDressUpPresenter instance) {
    // A null instance fails at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass runs first so its fields are in place before the subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.gameServiceApi = gameServiceApiProvider.get();
  }

  public static MembersInjector<GameDressUpPresenter> create(
      MembersInjector<BaseQkPresenter<GameDressUpContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> gameServiceApiProvider) {
    return new GameDressUpPresenter_MembersInjector(supertypeInjector, gameServiceApiProvider);
  }
}
