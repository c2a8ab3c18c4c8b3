/*
 * Dagger factory for SpecialSubApi. It holds a Retrofit provider and, on each get(), asks that
 * provider for a Retrofit and builds a new SpecialSubApi, so every call returns a fresh instance.
 */
package com.cyvitec.tiku.question.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SpecialSubApi_Factory implements Factory<SpecialSubApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SpecialSubApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpecialSubApi get() {
    // The provider is read each time get() is called, not when the factory is constructed.
    return new SpecialSubApi(retrofitProvider.get());
  }

  public static Factory<SpecialSubApi> create(Provider<Retrofit> retrofitProvider) {
    return new SpecialSubApi_Factory(retrofitProvider);
  }
}
