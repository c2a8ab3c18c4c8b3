/*
 * Injects a TeamCourseOrGradeActivity in two steps: the BaseTitleLoadRecyclerActivity injector
 * runs on the instance, then presenter is taken from the TeamCourseOrGradePresenter provider. The
 * static create and the constructor build the same object, and nothing is resolved until
 * injectMembers runs.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.TeamCourseOrGradePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TeamCourseOrGradeActivity: base-class members first, then presenter.
 */
public final class TeamCourseOrGradeActivity_MembersInjector implements MembersInjector<TeamCourseOrGradeActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<TeamCourseOrGradePresenter> teamCourseOrGradePresenterProvider;

  public TeamCourseOrGradeActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamCourseOrGradePresenter> teamCourseOrGradePresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.teamCourseOrGradePresenterProvider = teamCourseOrGradePresenterProvider;
  }

  @Override
  public void injectMembers(TeamCourseOrGradeActivity instance) {
    // The null check comes first, so a null argument never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Keeping this call ahead of the presenter assignment means base injection is finished by the
    // time presenter is set.
    supertypeInjector.injectMembers(instance);
    // Assigned directly, so presenter must not be private.
    instance.presenter = teamCourseOrGradePresenterProvider.get();
  }

  public static MembersInjector<TeamCourseOrGradeActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<TeamCourseOrGradePresenter> teamCourseOrGradePresenterProvider) {
    return new TeamCourseOrGradeActivity_MembersInjector(
        supertypeInjector, teamCourseOrGradePresenterProvider);
  }
}
