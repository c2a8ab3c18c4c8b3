/*
 * Dagger members injector that completes a GameHonorRankPresenter after construction. It first
 * injects the BaseQkPresenter superclass fields through supertypeInjector, then sets
 * myHomeServiceApi from its provider.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameHonorRankContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameHonorRankPresenter_MembersInjector
    implements MembersInjector<GameHonorRankPresenter> {
  private final MembersInjector<BaseQkPresenter<GameHonorRankContract.View, Activity>>
      supertypeInjector;
  private final Provider<GameServiceApi> myHomeServiceApiProvider;

  public GameHonorRankPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<GameHonorRankContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> myHomeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.myHomeServiceApiProvider = myHomeServiceApiProvider;
  }

  @Override
  public void injectMembers(GameHonorRankPresenter instance) {
    // A null instance fails fast before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called once per injection. Whether each presenter gets the same
    // GameServiceApi depends on how the provider is bound.
    instance.myHomeServiceApi = myHomeServiceApiProvider.get();
  }

  public static MembersInjector<GameHonorRankPresenter> create(
      MembersInjector<BaseQkPresenter<GameHonorRankContract.View, Activity>> supertypeInjector,
      Provider<GameServiceApi> myHomeServiceApiProvider) {
    return new GameHonorRankPresenter_MembersInjector(supertypeInjector, myHomeServiceApiProvider);
  }
}
