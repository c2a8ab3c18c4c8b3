/*
 * Dagger factory for RelevantPresenter; it holds the ApiService provider, asks it for a service on
 * each get call and returns a new presenter, while create merely calls the constructor.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelevantPresenter_Factory implements Factory<RelevantPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RelevantPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RelevantPresenter get() {
    return new RelevantPresenter(apiServiceProvider.get());
  }

  public static Factory<RelevantPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new RelevantPresenter_Factory(apiServiceProvider);
  }
}
