/*
 * Injects a TeamSelectTeachActivity: the BaseTitleLoadRecyclerActivity injector runs on it, then
 * presenter is taken from the TeamSelectTeachPresenter provider. The same presenter type is also
 * injected into TeamSelectTeachVersionActivity, each through its own injector and provider
 * reference.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamSelectTeachPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamSelectTeachActivity: base-class members first, then presenter.
 */
public final class TeamSelectTeachActivity_MembersInjector implements MembersInjector<TeamSelectTeachActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider;

  public TeamSelectTeachActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamSelectTeachPresenterProvider = teamSelectTeachPresenterProvider;
  }

  @Override
  public void injectMembers(TeamSelectTeachActivity instance) {
    if (instance == null) {
      // Null is rejected before either collaborator is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injected activity gets whatever this provider returns for that call.
    instance.presenter = teamSelectTeachPresenterProvider.get();
  }

  public static MembersInjector<TeamSelectTeachActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider) {
    return new TeamSelectTeachActivity_MembersInjector(
        supertypeInjector, teamSelectTeachPresenterProvider);
  }
}
