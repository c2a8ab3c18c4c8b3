/*
 * Dagger factory that builds a new ClassServiceApi on each get call. It takes the Retrofit
 * instance from the injected provider at that moment, not when the factory is constructed.
 */
package com.cyvitec.tiku.classes.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ClassServiceApi_Factory implements Factory<ClassServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ClassServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClassServiceApi get() {
    return new ClassServiceApi(retrofitProvider.get());
  }

  // Static entry point used by generated components; it does the same as calling the constructor.
  public static Factory<ClassServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new ClassServiceApi_Factory(retrofitProvider);
  }
}
