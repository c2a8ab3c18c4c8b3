/*
 * Dagger factory that builds a new SearchServiceApi on each get() call. It reads the Retrofit from
 * the supplied provider at that moment, not when the factory is constructed.
 */
package com.cyvitec.tiku.search.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchServiceApi_Factory implements Factory<SearchServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchServiceApi get() {
    return new SearchServiceApi(retrofitProvider.get());
  }

  public static Factory<SearchServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new SearchServiceApi_Factory(retrofitProvider);
  }
}
