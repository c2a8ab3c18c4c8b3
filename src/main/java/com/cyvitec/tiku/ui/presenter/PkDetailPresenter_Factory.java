/*
 * Dagger factory for PkDetailPresenter: each get builds a new presenter with the ApiService its
 * provider returns at that moment, and create only wraps that provider.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PkDetailPresenter_Factory implements Factory<PkDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PkDetailPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PkDetailPresenter get() {
    return new PkDetailPresenter(apiServiceProvider.get());
  }

  public static Factory<PkDetailPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new PkDetailPresenter_Factory(apiServiceProvider);
  }
}
