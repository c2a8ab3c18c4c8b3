/*
 * Supplies TeamProfilePresenter instances through Dagger's Factory interface, one new presenter
 * per get.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamProfilePresenter_Factory implements Factory<TeamProfilePresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamProfilePresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamProfilePresenter get() {
    // The TeamScoreApi is taken from the provider at each call, not once at construction.
    return new TeamProfilePresenter(apiProvider.get());
  }

  public static Factory<TeamProfilePresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamProfilePresenter_Factory(apiProvider);
  }
}
