package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TeamSelectTeachPresenter instances through Dagger's Factory interface, each get
 * returning a newly built presenter.
 */
public final class TeamSelectTeachPresenter_Factory implements Factory<TeamSelectTeachPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public TeamSelectTeachPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamSelectTeachPresenter get() {
    // The TeamScoreApi is read from the provider anew on every call.
    return new TeamSelectTeachPresenter(apiProvider.get());
  }

  public static Factory<TeamSelectTeachPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new TeamSelectTeachPresenter_Factory(apiProvider);
  }
}
