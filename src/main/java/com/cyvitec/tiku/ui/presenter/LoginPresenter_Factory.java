/*
 * Supplies LoginPresenter instances for Dagger: each get call takes a UserServiceApi and an
 * ApiService from their providers and builds a new presenter from them, and create wraps the two
 * providers in such a factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<ApiService> apiServiceProvider;

  public LoginPresenter_Factory(Provider<UserServiceApi> userServiceApiProvider, Provider<ApiService> apiServiceProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // The arguments follow the constructor's order, user service first.
    return new LoginPresenter(userServiceApiProvider.get(), apiServiceProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<UserServiceApi> userServiceApiProvider, Provider<ApiService> apiServiceProvider) {
    return new LoginPresenter_Factory(userServiceApiProvider, apiServiceProvider);
  }
}
