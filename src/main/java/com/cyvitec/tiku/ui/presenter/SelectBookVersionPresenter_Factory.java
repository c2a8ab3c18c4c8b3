/*
 * Dagger factory for SelectBookVersionPresenter: it keeps the ApiService provider and builds a new
 * presenter from it on each get().
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectBookVersionPresenter_Factory implements Factory<SelectBookVersionPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SelectBookVersionPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SelectBookVersionPresenter get() {
    return new SelectBookVersionPresenter(apiServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<SelectBookVersionPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new SelectBookVersionPresenter_Factory(apiServiceProvider);
  }
}
