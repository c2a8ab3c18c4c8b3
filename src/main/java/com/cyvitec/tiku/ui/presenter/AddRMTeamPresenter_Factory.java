/*
 * Builds AddRMTeamPresenter instances for Dagger.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRMTeamPresenter_Factory implements Factory<AddRMTeamPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public AddRMTeamPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AddRMTeamPresenter get() {
    // Each get makes a new presenter and fetches the api from its provider at that moment; nothing
    // is cached.
    return new AddRMTeamPresenter(apiProvider.get());
  }

  public static Factory<AddRMTeamPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new AddRMTeamPresenter_Factory(apiProvider);
  }
}
