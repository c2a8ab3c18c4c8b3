/*
 * Supplies HomePresenter instances for Dagger. Each get() takes a TeamScoreApi from the provider
 * and builds a new presenter; create() wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public HomePresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(apiProvider.get());
  }

  public static Factory<HomePresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new HomePresenter_Factory(apiProvider);
  }
}
