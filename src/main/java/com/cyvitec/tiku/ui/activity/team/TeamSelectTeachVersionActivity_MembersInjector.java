/*
 * Injects a TeamSelectTeachVersionActivity, delegating first to the BaseTitleLoadRecyclerActivity
 * injector and then setting presenter from a TeamSelectTeachPresenter provider, the same presenter
 * type TeamSelectTeachActivity receives. Both references are final and set once in the
 * constructor, which create calls.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamSelectTeachPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamSelectTeachVersionActivity: base-class members first, then presenter.
 */
public final class TeamSelectTeachVersionActivity_MembersInjector implements MembersInjector<TeamSelectTeachVersionActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider;

  public TeamSelectTeachVersionActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamSelectTeachPresenterProvider = teamSelectTeachPresenterProvider;
  }

  @Override
  public void injectMembers(TeamSelectTeachVersionActivity instance) {
    if (instance == null) {
      // The explicit check turns a null activity into an immediate NullPointerException with a
      // fixed message.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // If the provider's get throws, base injection has already run but presenter is left as it
    // was.
    instance.presenter = teamSelectTeachPresenterProvider.get();
  }

  public static MembersInjector<TeamSelectTeachVersionActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider) {
    return new TeamSelectTeachVersionActivity_MembersInjector(
        supertypeInjector, teamSelectTeachPresenterProvider);
  }
}
