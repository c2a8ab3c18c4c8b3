/*
 * Produces a new StudyTaskRoutePresenter on each get call. It calls the no-argument constructor
 * and then the stored members injector, so the presenter's injectable fields are filled before it
 * is handed back. The static create method just calls the constructor with the same injector.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyTaskRoutePresenter_Factory implements Factory<StudyTaskRoutePresenter> {
  private final MembersInjector<StudyTaskRoutePresenter> membersInjector;

  public StudyTaskRoutePresenter_Factory(
      MembersInjector<StudyTaskRoutePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyTaskRoutePresenter get() {
    StudyTaskRoutePresenter presenter = new StudyTaskRoutePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyTaskRoutePresenter> create(
      MembersInjector<StudyTaskRoutePresenter> membersInjector) {
    return new StudyTaskRoutePresenter_Factory(membersInjector);
  }
}
