/*
 * Builds a RoomPresenter for Dagger: the two providers are kept at construction, and each get()
 * asks both for an ApiService and a UserSession, passing them to the presenter's constructor in
 * that order.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomPresenter_Factory implements Factory<RoomPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<UserSession> userSessionProvider;

  public RoomPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<UserSession> userSessionProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public RoomPresenter get() {
    // Nothing is cached here, so every call constructs a new RoomPresenter.
    return new RoomPresenter(apiServiceProvider.get(), userSessionProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static Factory<RoomPresenter> create(Provider<ApiService> apiServiceProvider, Provider<UserSession> userSessionProvider) {
    return new RoomPresenter_Factory(apiServiceProvider, userSessionProvider);
  }
}
