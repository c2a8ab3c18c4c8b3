/*
 * Supplies DetailPresenter instances for Dagger. Each get() takes a TeamScoreApi from the provider
 * and builds a new presenter; create() wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public DetailPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DetailPresenter get() {
    return new DetailPresenter(apiProvider.get());
  }

  public static Factory<DetailPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new DetailPresenter_Factory(apiProvider);
  }
}
