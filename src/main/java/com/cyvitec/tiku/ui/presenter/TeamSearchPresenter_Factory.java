/*
 * Supplies TeamSearchPresenter instances through Dagger's Factory interface, building a new one on
 * every get.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamSearchPresenter_Factory implements Factory<TeamSearchPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamSearchPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamSearchPresenter get() {
    // The api comes from the provider at each call, so every presenter gets whatever the provider
    // returns then.
    return new TeamSearchPresenter(apiProvider.get());
  }

  public static Factory<TeamSearchPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamSearchPresenter_Factory(apiProvider);
  }
}
