/*
 * Creates StudentStudyTasksPresenter instances. get calls the no-argument constructor, runs the
 * members injector so serviceApi is set, and returns the presenter; create wraps the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentStudyTasksPresenter_Factory
    implements Factory<StudentStudyTasksPresenter> {
  private final MembersInjector<StudentStudyTasksPresenter> membersInjector;

  public StudentStudyTasksPresenter_Factory(
      MembersInjector<StudentStudyTasksPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentStudyTasksPresenter get() {
    // A new presenter is built on every get call.
    StudentStudyTasksPresenter instance = new StudentStudyTasksPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StudentStudyTasksPresenter> create(
      MembersInjector<StudentStudyTasksPresenter> membersInjector) {
    return new StudentStudyTasksPresenter_Factory(membersInjector);
  }
}
