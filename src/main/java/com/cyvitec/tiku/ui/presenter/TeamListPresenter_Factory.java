/*
 * Each get builds a new TeamListPresenter from the value its single api provider returns at that
 * moment; create is a static way to make the factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamListPresenter_Factory implements Factory<TeamListPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamListPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamListPresenter get() {
    return new TeamListPresenter(apiProvider.get());
  }

  public static Factory<TeamListPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamListPresenter_Factory(apiProvider);
  }
}
