package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies WrongListPresenter instances through Dagger's Factory interface, creating a fresh one
 * from the provided ApiService on each get.
 */
public final class WrongListPresenter_Factory implements Factory<WrongListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WrongListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WrongListPresenter get() {
    // The provider is asked for the ApiService again on every call.
    return new WrongListPresenter(apiServiceProvider.get());
  }

  public static Factory<WrongListPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new WrongListPresenter_Factory(apiServiceProvider);
  }
}
