/*
 * Dagger factory for RecommendGroupPresenter; each get call asks the stored provider for a
 * TeamScoreApi and constructs a new presenter with it, and create is a shorthand for the
 * constructor.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendGroupPresenter_Factory implements Factory<RecommendGroupPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public RecommendGroupPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendGroupPresenter get() {
    return new RecommendGroupPresenter(apiProvider.get());
  }

  public static Factory<RecommendGroupPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new RecommendGroupPresenter_Factory(apiProvider);
  }
}
