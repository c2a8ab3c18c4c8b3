/*
 * Dagger factory for RecordPresenter; the stored ApiService provider is queried on every get call
 * and a new presenter is built from its result, while create just calls the constructor.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RecordPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RecordPresenter get() {
    return new RecordPresenter(apiServiceProvider.get());
  }

  public static Factory<RecordPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new RecordPresenter_Factory(apiServiceProvider);
  }
}
