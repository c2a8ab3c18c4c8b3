/*
 * Builds each StudentDynamicPresenter with its no-argument constructor and then runs the members
 * injector on it, so the injected fields are set before the presenter is returned. create wraps
 * the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentDynamicPresenter_Factory
    implements Factory<StudentDynamicPresenter> {
  private final MembersInjector<StudentDynamicPresenter> membersInjector;

  public StudentDynamicPresenter_Factory(
      MembersInjector<StudentDynamicPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentDynamicPresenter get() {
    StudentDynamicPresenter instance = new StudentDynamicPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StudentDynamicPresenter> create(
      MembersInjector<StudentDynamicPresenter> membersInjector) {
    return new StudentDynamicPresenter_Factory(membersInjector);
  }
}
