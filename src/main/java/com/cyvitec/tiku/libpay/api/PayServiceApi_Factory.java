/*
 * Dagger factory that builds a PayServiceApi from a Retrofit provider. Each get() call creates a
 * new instance using the Retrofit the provider currently returns.
 */
package com.cyvitec.tiku.libpay.api;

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

  /**
   * Static helper that wraps the provider and returns the factory typed as its interface.
   */
  public static Factory<PayServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new PayServiceApi_Factory(retrofitProvider);
  }
}
