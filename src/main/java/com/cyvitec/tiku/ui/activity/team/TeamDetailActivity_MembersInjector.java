/*
 * Populates TeamDetailActivity's presenter and userSession after the BaseTitleLoadRecyclerActivity
 * injector has run on it. The three collaborators are kept in final fields, and injectMembers is
 * their only reader, calling each provider once per injection in the order presenter, then
 * userSession.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamDetailPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamDetailActivity: base-class members first, then presenter, userSession.
 */
public final class TeamDetailActivity_MembersInjector implements MembersInjector<TeamDetailActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamDetailPresenter> teamDetailPresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public TeamDetailActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamDetailPresenter> teamDetailPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamDetailPresenterProvider = teamDetailPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(TeamDetailActivity instance) {
    // Null input throws before anything else happens, so no field is written for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // If a provider's get throws, fields assigned before it stay set while later ones are not;
    // presenter is assigned before userSession.
    instance.presenter = teamDetailPresenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  /**
   * Equivalent to the public constructor: the provider references are stored as given with no null
   * check, so a null provider only fails when injectMembers calls it.
   */
  public static MembersInjector<TeamDetailActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamDetailPresenter> teamDetailPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new TeamDetailActivity_MembersInjector(
        supertypeInjector, teamDetailPresenterProvider, userSessionProvider);
  }
}
