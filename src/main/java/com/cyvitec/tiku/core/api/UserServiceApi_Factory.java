/*
 * Dagger factory that builds UserServiceApi on demand. Each get() pulls a Retrofit from the
 * injected provider and constructs a new instance, with no caching here; create() only wraps the
 * provider.
 */
package com.cyvitec.tiku.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceApi_Factory implements Factory<UserServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserServiceApi get() {
    return new UserServiceApi(retrofitProvider.get());
  }

  public static Factory<UserServiceApi> create(Provider<Retrofit> retrofitProvider) {
    return new UserServiceApi_Factory(retrofitProvider);
  }
}
