package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TeamVerifyPresenter instances through Dagger's Factory interface, creating a separate
 * presenter on every get.
 */
public final class TeamVerifyPresenter_Factory implements Factory<TeamVerifyPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamVerifyPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamVerifyPresenter get() {
    // The TeamScoreApi is requested from the provider each time.
    return new TeamVerifyPresenter(apiProvider.get());
  }

  public static Factory<TeamVerifyPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamVerifyPresenter_Factory(apiProvider);
  }
}
