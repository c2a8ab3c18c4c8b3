/*
 * Dagger factory for StudyRoomPresenter: it keeps providers for TeamScoreApi and UserSession and,
 * on each get(), asks both and passes them to a new presenter in that order.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyRoomPresenter_Factory implements Factory<StudyRoomPresenter> {
  private final Provider<TeamScoreApi> apiProvider;
  private final Provider<UserSession> userSessionProvider;

  public StudyRoomPresenter_Factory(Provider<TeamScoreApi> apiProvider, Provider<UserSession> userSessionProvider) {
    this.apiProvider = apiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public StudyRoomPresenter get() {
    return new StudyRoomPresenter(apiProvider.get(), userSessionProvider.get());
  }

  /**
   * Static entry point that wraps both providers in a new factory.
   */
  public static Factory<StudyRoomPresenter> create(Provider<TeamScoreApi> apiProvider, Provider<UserSession> userSessionProvider) {
    return new StudyRoomPresenter_Factory(apiProvider, userSessionProvider);
  }
}
