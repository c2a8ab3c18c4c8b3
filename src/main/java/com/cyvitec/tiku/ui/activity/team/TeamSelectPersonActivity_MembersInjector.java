/*
 * Injects a TeamSelectPersonActivity in a fixed order: null check, then the
 * BaseTitleLoadRecyclerActivity injector, then presenter from the TeamSelectPersonPresenter
 * provider. create and the public constructor are interchangeable ways to build it.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamSelectPersonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamSelectPersonActivity: base-class members first, then presenter.
 */
public final class TeamSelectPersonActivity_MembersInjector implements MembersInjector<TeamSelectPersonActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamSelectPersonPresenter> teamSelectPersonPresenterProvider;

  public TeamSelectPersonActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSelectPersonPresenter> teamSelectPersonPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamSelectPersonPresenterProvider = teamSelectPersonPresenterProvider;
  }

  @Override
  public void injectMembers(TeamSelectPersonActivity instance) {
    // Throwing before delegation means a null activity leaves the provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // An exception from the base injector stops injectMembers before presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // presenter must stay a non-private field of the activity for this write to compile.
    instance.presenter = teamSelectPersonPresenterProvider.get();
  }

  public static MembersInjector<TeamSelectPersonActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSelectPersonPresenter> teamSelectPersonPresenterProvider) {
    return new TeamSelectPersonActivity_MembersInjector(
        supertypeInjector, teamSelectPersonPresenterProvider);
  }
}
