/*
 * Injects a TeamListActivity: the BaseTitleLoadRecyclerActivity injector is applied, then
 * presenter is set from the TeamListPresenter provider. The injector holds no per-activity state,
 * so the same object can inject successive activities.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamListActivity: base-class members first, then presenter.
 */
public final class TeamListActivity_MembersInjector implements MembersInjector<TeamListActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamListPresenter> teamListPresenterProvider;

  public TeamListActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamListPresenter> teamListPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamListPresenterProvider = teamListPresenterProvider;
  }

  @Override
  public void injectMembers(TeamListActivity instance) {
    // A null instance becomes a NullPointerException here, before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is overwritten on each call, so injecting one activity twice replaces its
    // presenter with whatever the provider returns next.
    instance.presenter = teamListPresenterProvider.get();
  }

  public static MembersInjector<TeamListActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamListPresenter> teamListPresenterProvider) {
    return new TeamListActivity_MembersInjector(
        supertypeInjector, teamListPresenterProvider);
  }
}
