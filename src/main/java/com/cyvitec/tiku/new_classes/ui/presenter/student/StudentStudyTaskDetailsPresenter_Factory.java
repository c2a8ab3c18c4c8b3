/*
 * Builds StudentStudyTaskDetailsPresenter instances for injection. get calls the no-argument
 * constructor and then runs the members injector, so serviceApi and settingHelper are set before
 * the instance is returned.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentStudyTaskDetailsPresenter_Factory
    implements Factory<StudentStudyTaskDetailsPresenter> {
  private final MembersInjector<StudentStudyTaskDetailsPresenter> membersInjector;

  public StudentStudyTaskDetailsPresenter_Factory(
      MembersInjector<StudentStudyTaskDetailsPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentStudyTaskDetailsPresenter get() {
    // Each get call builds a new presenter; nothing is cached here.
    StudentStudyTaskDetailsPresenter instance = new StudentStudyTaskDetailsPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StudentStudyTaskDetailsPresenter> create(
      MembersInjector<StudentStudyTaskDetailsPresenter> membersInjector) {
    return new StudentStudyTaskDetailsPresenter_Factory(membersInjector);
  }
}
