/*
 * Injects a TeamNoetDetailActivity: the supplied supertype injector runs first, then presenter is
 * filled from the NoteDetailPresenter provider. The supertype parameter is a wildcard, so an
 * injector for any supertype of the activity is accepted.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.presenter.NoteDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamNoetDetailActivity: base-class members first, then its presenter.
 */
public final class TeamNoetDetailActivity_MembersInjector implements MembersInjector<TeamNoetDetailActivity> {
  private final MembersInjector<? super TeamNoetDetailActivity> supertypeInjector;
  private final Provider<NoteDetailPresenter> presenterProvider;

  public TeamNoetDetailActivity_MembersInjector(
      MembersInjector<? super TeamNoetDetailActivity> supertypeInjector,
      Provider<NoteDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TeamNoetDetailActivity instance) {
    // Null is rejected before the supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Writes the @Inject field declared on the activity; it is package-private, which this class
    // in the same package can reach.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TeamNoetDetailActivity> create(
      MembersInjector<? super TeamNoetDetailActivity> supertypeInjector,
      Provider<NoteDetailPresenter> presenterProvider) {
    return new TeamNoetDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
