/*
 * Dagger factory for StoreServiceApi: get builds a new instance from the Retrofit the stored
 * provider returns at that moment, and create is the static entry that wraps a provider in this
 * factory.
 */
package com.cyvitec.tiku.base.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StoreServiceApi_Factory implements Factory<StoreServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StoreServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreServiceApi get() {
    return new StoreServiceApi(retrofitProvider.get());
  }

  public static Factory<StoreServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new StoreServiceApi_Factory(retrofitProvider);
  }
}
