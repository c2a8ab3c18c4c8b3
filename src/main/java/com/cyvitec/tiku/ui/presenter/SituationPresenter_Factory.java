/*
 * Dagger factory for SituationPresenter: it keeps the TeamScoreApi provider and builds a new
 * presenter from it on each get().
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SituationPresenter_Factory implements Factory<SituationPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public SituationPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SituationPresenter get() {
    return new SituationPresenter(apiProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<SituationPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new SituationPresenter_Factory(apiProvider);
  }
}
