/*
 * Dagger factory for PkPresenter: each get builds a new presenter from the ApiService the provider
 * returns at that moment, and create only wraps that provider.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PkPresenter_Factory implements Factory<PkPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PkPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PkPresenter get() {
    return new PkPresenter(apiServiceProvider.get());
  }

  public static Factory<PkPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new PkPresenter_Factory(apiServiceProvider);
  }
}
