/*
 * Builds StudentJoinClassPresenter objects. Each get() creates a new instance with the no-argument
 * constructor, then passes it to the members injector. This fills serviceApi and the inherited
 * base members before the presenter is returned.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentJoinClassPresenter_Factory implements Factory<StudentJoinClassPresenter> {
  private final MembersInjector<StudentJoinClassPresenter> membersInjector;

  public StudentJoinClassPresenter_Factory(
      MembersInjector<StudentJoinClassPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentJoinClassPresenter get() {
    // Construction comes before injection because every dependency is a field; none is a
    // constructor parameter.
    StudentJoinClassPresenter instance = new StudentJoinClassPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given members injector in a new factory. Each call returns a separate factory
   * object.
   */
  public static Factory<StudentJoinClassPresenter> create(MembersInjector<StudentJoinClassPresenter> membersInjector) {
    return new StudentJoinClassPresenter_Factory(membersInjector);
  }
}
