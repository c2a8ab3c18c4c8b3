/*
 * Returns a new StudyRecordPresenter on each get call. It is built with the no-argument
 * constructor, then passed through the stored members injector so its injectable fields are set
 * before it leaves this factory. create just wraps the constructor.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyRecordPresenter_Factory implements Factory<StudyRecordPresenter> {
  private final MembersInjector<StudyRecordPresenter> membersInjector;

  public StudyRecordPresenter_Factory(MembersInjector<StudyRecordPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyRecordPresenter get() {
    StudyRecordPresenter presenter = new StudyRecordPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyRecordPresenter> create(
      MembersInjector<StudyRecordPresenter> membersInjector) {
    return new StudyRecordPresenter_Factory(membersInjector);
  }
}
