/*
 * Builds SubjectChannelPresenter instances for dagger from three providers held for the factory's
 * lifetime. Each get call asks every provider for a value, in the order of the constructor's
 * parameters, and returns a new presenter; nothing is cached here, so any sharing depends only on
 * what the providers hand back.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectChannelPresenter_Factory implements Factory<SubjectChannelPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<TeamScoreApi> teamApiProvider;
  private final Provider<UserSession> userSessionProvider;

  public SubjectChannelPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<TeamScoreApi> teamApiProvider, Provider<UserSession> userSessionProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.teamApiProvider = teamApiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SubjectChannelPresenter get() {
    // Three provider calls per presenter, made anew on every get.
    return new SubjectChannelPresenter(apiServiceProvider.get(), teamApiProvider.get(), userSessionProvider.get());
  }

  public static Factory<SubjectChannelPresenter> create(Provider<ApiService> apiServiceProvider, Provider<TeamScoreApi> teamApiProvider, Provider<UserSession> userSessionProvider) {
    return new SubjectChannelPresenter_Factory(apiServiceProvider, teamApiProvider, userSessionProvider);
  }
}
