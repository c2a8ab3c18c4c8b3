package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies WrongScanPresenter instances through Dagger's Factory interface, one new presenter
 * built from the provided ApiService per get.
 */
public final class WrongScanPresenter_Factory implements Factory<WrongScanPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WrongScanPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WrongScanPresenter get() {
    // Each call fetches the ApiService from the provider instead of keeping one.
    return new WrongScanPresenter(apiServiceProvider.get());
  }

  public static Factory<WrongScanPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new WrongScanPresenter_Factory(apiServiceProvider);
  }
}
