/*
 * Supplies a new StudyTaskPrePresenter from each get call. The object comes from the no-argument
 * constructor and is run through the stored members injector before return, so callers always
 * receive it with its injectable fields already set.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyTaskPrePresenter_Factory implements Factory<StudyTaskPrePresenter> {
  private final MembersInjector<StudyTaskPrePresenter> membersInjector;

  public StudyTaskPrePresenter_Factory(MembersInjector<StudyTaskPrePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyTaskPrePresenter get() {
    StudyTaskPrePresenter presenter = new StudyTaskPrePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyTaskPrePresenter> create(
      MembersInjector<StudyTaskPrePresenter> membersInjector) {
    return new StudyTaskPrePresenter_Factory(membersInjector);
  }
}
