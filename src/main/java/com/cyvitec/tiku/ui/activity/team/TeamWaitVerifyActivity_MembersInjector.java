/*
 * Injects a TeamWaitVerifyActivity by handing it to the BaseTitleLoadRecyclerActivity injector and
 * then setting presenter from the TeamVerifyPresenter provider. create only forwards to the
 * constructor.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamVerifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamWaitVerifyActivity: base-class members first, then presenter.
 */
public final class TeamWaitVerifyActivity_MembersInjector implements MembersInjector<TeamWaitVerifyActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamVerifyPresenter> teamVerifyPresenterProvider;

  public TeamWaitVerifyActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamVerifyPresenter> teamVerifyPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamVerifyPresenterProvider = teamVerifyPresenterProvider;
  }

  @Override
  public void injectMembers(TeamWaitVerifyActivity instance) {
    // A null activity throws here, before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is written after the base injector returns, so if the provider throws, base
    // injection has already happened.
    instance.presenter = teamVerifyPresenterProvider.get();
  }

  public static MembersInjector<TeamWaitVerifyActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamVerifyPresenter> teamVerifyPresenterProvider) {
    return new TeamWaitVerifyActivity_MembersInjector(
        supertypeInjector, teamVerifyPresenterProvider);
  }
}
