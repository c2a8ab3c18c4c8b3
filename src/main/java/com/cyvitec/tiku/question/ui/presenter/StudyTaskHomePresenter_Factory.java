/*
 * Creates a fresh StudyTaskHomePresenter for each get call. It runs the no-argument constructor
 * and then applies the stored members injector, so every field marked for injection is populated
 * before the presenter is returned. create is a static form of the constructor.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyTaskHomePresenter_Factory implements Factory<StudyTaskHomePresenter> {
  private final MembersInjector<StudyTaskHomePresenter> membersInjector;

  public StudyTaskHomePresenter_Factory(MembersInjector<StudyTaskHomePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyTaskHomePresenter get() {
    StudyTaskHomePresenter presenter = new StudyTaskHomePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyTaskHomePresenter> create(
      MembersInjector<StudyTaskHomePresenter> membersInjector) {
    return new StudyTaskHomePresenter_Factory(membersInjector);
  }
}
