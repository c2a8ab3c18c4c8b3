/*
 * Dagger factory for HomeServiceApi: get builds a new instance from the Retrofit the stored
 * provider returns at that moment, and create is the static entry that wraps a provider in this
 * factory.
 */
package com.cyvitec.tiku.base.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeServiceApi_Factory implements Factory<HomeServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public HomeServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeServiceApi get() {
    return new HomeServiceApi(retrofitProvider.get());
  }

  public static Factory<HomeServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new HomeServiceApi_Factory(retrofitProvider);
  }
}
