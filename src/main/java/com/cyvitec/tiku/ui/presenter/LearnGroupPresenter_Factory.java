/*
 * Supplies LearnGroupPresenter instances for Dagger: each get call takes a TeamScoreApi from the
 * stored provider and builds a new presenter, so no presenter is cached here.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnGroupPresenter_Factory implements Factory<LearnGroupPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public LearnGroupPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LearnGroupPresenter get() {
    return new LearnGroupPresenter(apiProvider.get());
  }

  public static Factory<LearnGroupPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new LearnGroupPresenter_Factory(apiProvider);
  }
}
