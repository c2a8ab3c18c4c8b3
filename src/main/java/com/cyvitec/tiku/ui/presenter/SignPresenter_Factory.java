/*
 * Dagger factory for SignPresenter: it keeps the TeamScoreApi provider and builds a new presenter
 * from it on each get().
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public SignPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SignPresenter get() {
    return new SignPresenter(apiProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<SignPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new SignPresenter_Factory(apiProvider);
  }
}
