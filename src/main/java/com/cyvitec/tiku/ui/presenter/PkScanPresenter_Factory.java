/*
 * Dagger factory for PkScanPresenter: each get builds a new presenter from the ApiService its
 * provider returns at that moment, and create only wraps that provider.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PkScanPresenter_Factory implements Factory<PkScanPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PkScanPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PkScanPresenter get() {
    return new PkScanPresenter(apiServiceProvider.get());
  }

  public static Factory<PkScanPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new PkScanPresenter_Factory(apiServiceProvider);
  }
}
