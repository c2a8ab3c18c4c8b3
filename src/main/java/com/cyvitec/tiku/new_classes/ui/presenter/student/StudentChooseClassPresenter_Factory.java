/*
 * Builds StudentChooseClassPresenter objects. Each call to get() constructs a new presenter and
 * runs the members injector on it before returning. That way serviceApi and the base-class members
 * are ready as soon as the caller receives the presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentChooseClassPresenter_Factory implements Factory<StudentChooseClassPresenter> {
  private final MembersInjector<StudentChooseClassPresenter> membersInjector;

  public StudentChooseClassPresenter_Factory(
      MembersInjector<StudentChooseClassPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentChooseClassPresenter get() {
    // A fresh instance is made on every get(). This factory does not cache anything.
    StudentChooseClassPresenter instance = new StudentChooseClassPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given members injector so it can be used wherever a Factory of this presenter is
   * expected.
   */
  public static Factory<StudentChooseClassPresenter> create(MembersInjector<StudentChooseClassPresenter> membersInjector) {
    return new StudentChooseClassPresenter_Factory(membersInjector);
  }
}
