/*
 * Produces TeamDetailPresenter instances: each get asks the api provider and then the user session
 * provider for a value and passes both to a new presenter. Nothing is kept between calls beyond
 * the two providers, and the static create only wraps them in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamDetailPresenter_Factory implements Factory<TeamDetailPresenter> {
  private final Provider<TeamScoreApi> apiProvider;
  private final Provider<UserSession> userSessionProvider;

  public TeamDetailPresenter_Factory(Provider<TeamScoreApi> apiProvider, Provider<UserSession> userSessionProvider) {
    this.apiProvider = apiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public TeamDetailPresenter get() {
    return new TeamDetailPresenter(apiProvider.get(), userSessionProvider.get());
  }

  public static Factory<TeamDetailPresenter> create(Provider<TeamScoreApi> apiProvider, Provider<UserSession> userSessionProvider) {
    return new TeamDetailPresenter_Factory(apiProvider, userSessionProvider);
  }
}
