/*
 * Dagger factory for PracticePresenter; each get call takes a TeamScoreApi from the stored
 * provider and returns a fresh presenter, and create is the same as calling the constructor.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticePresenter_Factory implements Factory<PracticePresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public PracticePresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PracticePresenter get() {
    return new PracticePresenter(apiProvider.get());
  }

  public static Factory<PracticePresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new PracticePresenter_Factory(apiProvider);
  }
}
