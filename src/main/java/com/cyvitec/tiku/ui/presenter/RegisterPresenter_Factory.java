/*
 * Dagger factory for RegisterPresenter, which needs two dependencies: it keeps a provider for
 * UserServiceApi and one for ApiService, and each get call takes one of each and builds a new
 * presenter. The argument order of the constructor and create must stay in step with
 * RegisterPresenter's own constructor.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<ApiService> apiServiceProvider;

  public RegisterPresenter_Factory(Provider<UserServiceApi> userServiceApiProvider, Provider<ApiService> apiServiceProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(userServiceApiProvider.get(), apiServiceProvider.get());
  }

  public static Factory<RegisterPresenter> create(Provider<UserServiceApi> userServiceApiProvider, Provider<ApiService> apiServiceProvider) {
    return new RegisterPresenter_Factory(userServiceApiProvider, apiServiceProvider);
  }
}
