/*
 * Dagger factory that builds a new TVInteractionServiceApi on every get(), taking a Retrofit
 * instance from the provider only at that moment, so each call may receive whatever Retrofit the
 * graph supplies then.
 */
package com.cyvitec.tiku.base.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TVInteractionServiceApi_Factory implements Factory<TVInteractionServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TVInteractionServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TVInteractionServiceApi get() {
    return new TVInteractionServiceApi(retrofitProvider.get());
  }

  public static Factory<TVInteractionServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new TVInteractionServiceApi_Factory(retrofitProvider);
  }
}
