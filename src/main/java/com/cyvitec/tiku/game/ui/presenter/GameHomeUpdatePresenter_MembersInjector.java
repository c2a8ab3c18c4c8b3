/*
 * Fills the injected fields of a GameHomeUpdatePresenter. The base presenter's fields go in first,
 * then myHomeServiceApi from its provider. The provider is asked again on each injectMembers call,
 * so sharing of the service object depends on its binding. create only wraps the arguments in a
 * new injector.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameHomeUpdateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameHomeUpdatePresenter_MembersInjector
    implements MembersInjector<GameHomeUpdatePresenter> {
  private final MembersInjector<BaseQkPresenter<GameHomeUpdateContract.View, Activity>>
      supertypeInjector;
  private final Provider<GameServiceApi> myHomeServiceApiProvider;

  public GameHomeUpdatePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<GameHomeUpdateContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> myHomeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.myHomeServiceApiProvider = myHomeServiceApiProvider;
  }

  @Override
  public void injectMembers(GameHomeUpdatePresenter instance) {
    // A null instance fails with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass is injected first so base fields exist before the subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.myHomeServiceApi = myHomeServiceApiProvider.get();
  }

  public static MembersInjector<GameHomeUpdatePresenter> create(
      MembersInjector<BaseQkPresenter<GameHomeUpdateContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> myHomeServiceApiProvider) {
    return new GameHomeUpdatePresenter_MembersInjector(supertypeInjector, myHomeServiceApiProvider);
  }
}
