/*
 * Supplies ModifyInfoPresenter instances for Dagger. Each get call takes a UserServiceApi, a
 * StaticDataServiceApi and an ApiService from their providers and builds a new presenter from them
 * in the constructor's order; create wraps the three providers in such a factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyInfoPresenter_Factory implements Factory<ModifyInfoPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<StaticDataServiceApi> staticDataServiceApiProvider;
  private final Provider<ApiService> apiServiceProvider;

  public ModifyInfoPresenter_Factory(Provider<UserServiceApi> userServiceApiProvider, Provider<StaticDataServiceApi> staticDataServiceApiProvider, Provider<ApiService> apiServiceProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
    this.staticDataServiceApiProvider = staticDataServiceApiProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ModifyInfoPresenter get() {
    // A new presenter on every call, so the view set by attachView on one presenter is never seen
    // by another caller of get.
    return new ModifyInfoPresenter(userServiceApiProvider.get(), staticDataServiceApiProvider.get(), apiServiceProvider.get());
  }

  public static Factory<ModifyInfoPresenter> create(Provider<UserServiceApi> userServiceApiProvider, Provider<StaticDataServiceApi> staticDataServiceApiProvider, Provider<ApiService> apiServiceProvider) {
    return new ModifyInfoPresenter_Factory(userServiceApiProvider, staticDataServiceApiProvider, apiServiceProvider);
  }
}
