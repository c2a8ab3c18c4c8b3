package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TeamSetPresenter instances through Dagger's Factory interface, one new presenter for
 * every get.
 */
public final class TeamSetPresenter_Factory implements Factory<TeamSetPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamSetPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamSetPresenter get() {
    // The api is fetched from the provider on each call.
    return new TeamSetPresenter(apiProvider.get());
  }

  public static Factory<TeamSetPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamSetPresenter_Factory(apiProvider);
  }
}
