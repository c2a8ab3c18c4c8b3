package com.cyvitec.tiku.ui.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies UserInfoPresenter instances through Dagger's Factory interface, building each one from
 * the provided Retrofit.
 */
public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoPresenter_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Retrofit is taken from the provider per call, and each presenter then creates its own
    // service from it.
    return new UserInfoPresenter(retrofitProvider.get());
  }

  public static Factory<UserInfoPresenter> create(Provider<Retrofit> retrofitProvider) {
    return new UserInfoPresenter_Factory(retrofitProvider);
  }
}
