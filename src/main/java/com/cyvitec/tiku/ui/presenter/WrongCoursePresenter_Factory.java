package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies WrongCoursePresenter instances through Dagger's Factory interface, each get making a
 * new presenter from the provided ApiService.
 */
public final class WrongCoursePresenter_Factory implements Factory<WrongCoursePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WrongCoursePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WrongCoursePresenter get() {
    // The ApiService is fetched from the provider at every call.
    return new WrongCoursePresenter(apiServiceProvider.get());
  }

  public static Factory<WrongCoursePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new WrongCoursePresenter_Factory(apiServiceProvider);
  }
}
