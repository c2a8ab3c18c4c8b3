/*
 * Builds ClassTaskAllCoursePresenter objects for Dagger. get() creates a new presenter each time
 * and runs the stored MembersInjector on it before returning it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassTaskAllCoursePresenter_Factory implements Factory<ClassTaskAllCoursePresenter> {
  private final MembersInjector<ClassTaskAllCoursePresenter> membersInjector;

  public ClassTaskAllCoursePresenter_Factory(MembersInjector<ClassTaskAllCoursePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTaskAllCoursePresenter get() {
    ClassTaskAllCoursePresenter presenter = new ClassTaskAllCoursePresenter();
    // Injection happens after construction, so injected fields are unset inside the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassTaskAllCoursePresenter> create(MembersInjector<ClassTaskAllCoursePresenter> membersInjector) {
    return new ClassTaskAllCoursePresenter_Factory(membersInjector);
  }
}
