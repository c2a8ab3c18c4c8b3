/*
 * Dagger factory for PlayGroundPresenter: it keeps the TeamScoreApi provider and, on every get
 * call, asks it for an api and builds a new presenter, so no instance is shared.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayGroundPresenter_Factory implements Factory<PlayGroundPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public PlayGroundPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayGroundPresenter get() {
    return new PlayGroundPresenter(apiProvider.get());
  }

  public static Factory<PlayGroundPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new PlayGroundPresenter_Factory(apiProvider);
  }
}
