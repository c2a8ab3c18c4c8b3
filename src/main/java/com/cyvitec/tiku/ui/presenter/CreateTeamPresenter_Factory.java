/*
 * Supplies CreateTeamPresenter instances for Dagger. Each get() pulls a TeamScoreApi from the held
 * provider and passes it to a new presenter; create() wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTeamPresenter_Factory implements Factory<CreateTeamPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public CreateTeamPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CreateTeamPresenter get() {
    return new CreateTeamPresenter(apiProvider.get());
  }

  public static Factory<CreateTeamPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new CreateTeamPresenter_Factory(apiProvider);
  }
}
