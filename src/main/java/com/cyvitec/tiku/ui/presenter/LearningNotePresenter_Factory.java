/*
 * Supplies LearningNotePresenter instances for Dagger: every get call takes a TeamScoreApi from
 * the stored provider and builds a new presenter, and create wraps a provider in such a factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningNotePresenter_Factory implements Factory<LearningNotePresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public LearningNotePresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LearningNotePresenter get() {
    return new LearningNotePresenter(apiProvider.get());
  }

  public static Factory<LearningNotePresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new LearningNotePresenter_Factory(apiProvider);
  }
}
