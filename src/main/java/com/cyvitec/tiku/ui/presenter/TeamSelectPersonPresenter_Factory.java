package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TeamSelectPersonPresenter instances through Dagger's Factory interface, creating a
 * fresh presenter on each get.
 */
public final class TeamSelectPersonPresenter_Factory implements Factory<TeamSelectPersonPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamSelectPersonPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamSelectPersonPresenter get() {
    // Each call asks the provider for the TeamScoreApi again rather than reusing one.
    return new TeamSelectPersonPresenter(apiProvider.get());
  }

  public static Factory<TeamSelectPersonPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamSelectPersonPresenter_Factory(apiProvider);
  }
}
