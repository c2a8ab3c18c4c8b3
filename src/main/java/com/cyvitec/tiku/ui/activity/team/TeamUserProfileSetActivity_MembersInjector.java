/*
 * Injects a TeamUserProfileSetActivity: after the BaseTitleLoadActivity injector runs, presenter
 * is filled from the TeamProfilePresenter provider and accountProvider from the UserSession
 * provider. The three dependencies are held in final fields and read only during injectMembers,
 * which calls each provider once per injection.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.TeamProfilePresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamUserProfileSetActivity: base-class members first, then presenter, accountProvider.
 */
public final class TeamUserProfileSetActivity_MembersInjector implements MembersInjector<TeamUserProfileSetActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<TeamProfilePresenter> teamProfilePresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public TeamUserProfileSetActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<TeamProfilePresenter> teamProfilePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamProfilePresenterProvider = teamProfilePresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(TeamUserProfileSetActivity instance) {
    // Null is refused before anything is delegated or assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes first; if it throws, neither presenter nor accountProvider is written.
    supertypeInjector.injectMembers(instance);
    instance.presenter = teamProfilePresenterProvider.get();
    // accountProvider on the activity holds a UserSession value, not a Provider, since get is
    // called here.
    instance.accountProvider = userSessionProvider.get();
  }

  public static MembersInjector<TeamUserProfileSetActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<TeamProfilePresenter> teamProfilePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new TeamUserProfileSetActivity_MembersInjector(
        supertypeInjector, teamProfilePresenterProvider, userSessionProvider);
  }
}
