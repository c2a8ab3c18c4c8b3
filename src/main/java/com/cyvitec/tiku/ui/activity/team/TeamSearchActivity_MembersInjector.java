/*
 * Injects a TeamSearchActivity by delegating to the BaseTitleLoadRecyclerActivity injector and
 * then assigning presenter from the TeamSearchPresenter provider. Construction only stores the two
 * references; all the work happens in injectMembers.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamSearchActivity: base-class members first, then presenter.
 */
public final class TeamSearchActivity_MembersInjector implements MembersInjector<TeamSearchActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamSearchPresenter> teamSearchPresenterProvider;

  public TeamSearchActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSearchPresenter> teamSearchPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamSearchPresenterProvider = teamSearchPresenterProvider;
  }

  @Override
  public void injectMembers(TeamSearchActivity instance) {
    // Null fails fast here rather than being passed to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is first called here, not at construction, so building this injector creates no
    // presenter.
    instance.presenter = teamSearchPresenterProvider.get();
  }

  public static MembersInjector<TeamSearchActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamSearchPresenter> teamSearchPresenterProvider) {
    return new TeamSearchActivity_MembersInjector(
        supertypeInjector, teamSearchPresenterProvider);
  }
}
