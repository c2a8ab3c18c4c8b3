/*
 * Makes a new TeamCourseOrGradePresenter on every get, passing the one value its held provider
 * returns at that call; create wraps a provider in such a factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamCourseOrGradePresenter_Factory implements Factory<TeamCourseOrGradePresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamCourseOrGradePresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamCourseOrGradePresenter get() {
    return new TeamCourseOrGradePresenter(apiProvider.get());
  }

  public static Factory<TeamCourseOrGradePresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamCourseOrGradePresenter_Factory(apiProvider);
  }
}
