/*
 * Dagger factory for RoomSetPresenter: it keeps providers for ApiService and UserSession and, on
 * each get(), asks both and passes them to a new presenter in that order.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomSetPresenter_Factory implements Factory<RoomSetPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<UserSession> userSessionProvider;

  public RoomSetPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<UserSession> userSessionProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public RoomSetPresenter get() {
    return new RoomSetPresenter(apiServiceProvider.get(), userSessionProvider.get());
  }

  /**
   * Static entry point that wraps both providers in a new factory.
   */
  public static Factory<RoomSetPresenter> create(Provider<ApiService> apiServiceProvider, Provider<UserSession> userSessionProvider) {
    return new RoomSetPresenter_Factory(apiServiceProvider, userSessionProvider);
  }
}
