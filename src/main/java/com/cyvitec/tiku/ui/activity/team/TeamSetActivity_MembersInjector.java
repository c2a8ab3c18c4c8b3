/*
 * Injects a TeamSetActivity: it runs the BaseTitleLoadRecyclerActivity injector on the instance
 * and then stores the value from the TeamSetPresenter provider in presenter. The injector does not
 * change after construction.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamSetActivity: base-class members first, then presenter.
 */
public final class TeamSetActivity_MembersInjector implements MembersInjector<TeamSetActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamSetPresenter> teamSetPresenterProvider;

  public TeamSetActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSetPresenter> teamSetPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamSetPresenterProvider = teamSetPresenterProvider;
  }

  @Override
  public void injectMembers(TeamSetActivity instance) {
    // Guarding against null first stops the base injector from ever receiving it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A direct write, so presenter on the activity must be reachable from this package.
    instance.presenter = teamSetPresenterProvider.get();
  }

  public static MembersInjector<TeamSetActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSetPresenter> teamSetPresenterProvider) {
    return new TeamSetActivity_MembersInjector(
        supertypeInjector, teamSetPresenterProvider);
  }
}
