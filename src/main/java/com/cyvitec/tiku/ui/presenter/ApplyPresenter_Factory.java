/*
 * Supplies ApplyPresenter objects to Dagger.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyPresenter_Factory implements Factory<ApplyPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ApplyPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApplyPresenter get() {
    // Makes a new presenter on every get, with the ApiService taken from its provider each time.
    return new ApplyPresenter(apiServiceProvider.get());
  }

  public static Factory<ApplyPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new ApplyPresenter_Factory(apiServiceProvider);
  }
}
