/*
 * Dagger factory for OtherUserInfoPresenter: each get builds a new presenter from the ApiService
 * and Retrofit its providers give at that moment, and the presenter then creates its own
 * UserService from that Retrofit. create only wraps the two providers in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OtherUserInfoPresenter_Factory implements Factory<OtherUserInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public OtherUserInfoPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OtherUserInfoPresenter get() {
    return new OtherUserInfoPresenter(apiServiceProvider.get(), retrofitProvider.get());
  }

  public static Factory<OtherUserInfoPresenter> create(Provider<ApiService> apiServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new OtherUserInfoPresenter_Factory(apiServiceProvider, retrofitProvider);
  }
}
