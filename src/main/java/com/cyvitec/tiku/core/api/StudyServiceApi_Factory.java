/*
 * Dagger factory for StudyServiceApi. Each get() builds a new StudyServiceApi from the Retrofit
 * that the provider returns, and create wraps a given provider in such a factory.
 */
package com.cyvitec.tiku.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StudyServiceApi_Factory implements Factory<StudyServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StudyServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StudyServiceApi get() {
    return new StudyServiceApi(retrofitProvider.get());
  }

  public static Factory<StudyServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new StudyServiceApi_Factory(retrofitProvider);
  }
}
