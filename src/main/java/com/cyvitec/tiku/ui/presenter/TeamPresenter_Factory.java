/*
 * Returns a new TeamPresenter on every get, built from one value taken from the api provider and
 * one from the user session provider, in that order. The factory holds only the two providers, and
 * create makes a new factory around them.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamPresenter_Factory implements Factory<TeamPresenter> {
  private final Provider<TeamScoreApi> apiProvider;
  private final Provider<UserSession> userSessionProvider;

  public TeamPresenter_Factory(Provider<TeamScoreApi> apiProvider, Provider<UserSession> userSessionProvider) {
    this.apiProvider = apiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public TeamPresenter get() {
    return new TeamPresenter(apiProvider.get(), userSessionProvider.get());
  }

  public static Factory<TeamPresenter> create(Provider<TeamScoreApi> apiProvider, Provider<UserSession> userSessionProvider) {
    return new TeamPresenter_Factory(apiProvider, userSessionProvider);
  }
}
