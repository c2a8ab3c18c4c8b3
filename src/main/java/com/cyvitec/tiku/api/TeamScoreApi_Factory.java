/*
 * Builds a TeamScoreApi for Dagger. Each get() asks the Retrofit provider for an instance and
 * wraps it in a new TeamScoreApi, so no instance is cached here.
 */
package com.cyvitec.tiku.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TeamScoreApi_Factory implements Factory<TeamScoreApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TeamScoreApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamScoreApi get() {
    return new TeamScoreApi(retrofitProvider.get());
  }

  public static Factory<TeamScoreApi> create(Provider<Retrofit> retrofitProvider) {
    return new TeamScoreApi_Factory(retrofitProvider);
  }
}
