/*
 * Injects a TeamMessageActivity: after the BaseTitleLoadActivity injector runs, groupPresenter is
 * set from the TeamPresenter provider and userPrefs from the UserSession provider. The activity's
 * field names differ from the provider names, so the pairing in injectMembers is the only place
 * that links them.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.TeamPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamMessageActivity: base-class members first, then groupPresenter, userPrefs.
 */
public final class TeamMessageActivity_MembersInjector implements MembersInjector<TeamMessageActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<TeamPresenter> teamPresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public TeamMessageActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<TeamPresenter> teamPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamPresenterProvider = teamPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(TeamMessageActivity instance) {
    // Refusing null before delegation keeps the base injector from being called with it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // groupPresenter and userPrefs are written directly and must stay non-private; renaming either
    // on the activity means changing these lines too.
    instance.groupPresenter = teamPresenterProvider.get();
    instance.userPrefs = userSessionProvider.get();
  }

  public static MembersInjector<TeamMessageActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<TeamPresenter> teamPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new TeamMessageActivity_MembersInjector(
        supertypeInjector, teamPresenterProvider, userSessionProvider);
  }
}
