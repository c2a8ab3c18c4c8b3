/*
 * Dagger factory that builds a new GameServiceApi on every get() call, using a Retrofit taken from
 * the supplied provider. The static create() wraps a provider into this factory.
 */
package com.cyvitec.tiku.game.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GameServiceApi_Factory implements Factory<GameServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public GameServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GameServiceApi get() {
    return new GameServiceApi(retrofitProvider.get());
  }

  public static Factory<GameServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new GameServiceApi_Factory(retrofitProvider);
  }
}
