/*
 * Creates StudentTaskListPresenter instances. get calls the package-private no-argument
 * constructor, runs the members injector so serviceApi is set, and returns the new presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentTaskListPresenter_Factory
    implements Factory<StudentTaskListPresenter> {
  private final MembersInjector<StudentTaskListPresenter> membersInjector;

  public StudentTaskListPresenter_Factory(
      MembersInjector<StudentTaskListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentTaskListPresenter get() {
    // Nothing is cached; each get call yields a separate presenter.
    StudentTaskListPresenter instance = new StudentTaskListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StudentTaskListPresenter> create(
      MembersInjector<StudentTaskListPresenter> membersInjector) {
    return new StudentTaskListPresenter_Factory(membersInjector);
  }
}
