/*
 * Dagger factory for PayServiceApi: get builds a new instance from the Retrofit the stored
 * provider returns at that moment, and create wraps a provider in this factory.
 */
package com.cyvitec.tiku.base.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PayServiceApi_Factory implements Factory<PayServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PayServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayServiceApi get() {
    return new PayServiceApi(retrofitProvider.get());
  }

  public static Factory<PayServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new PayServiceApi_Factory(retrofitProvider);
  }
}
