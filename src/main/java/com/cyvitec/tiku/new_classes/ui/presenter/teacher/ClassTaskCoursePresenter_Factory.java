/*
 * Produces a new ClassTaskCoursePresenter on every get call. It constructs the presenter itself,
 * then lets the members injector set the base-class members and serviceApi before returning it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * 教师创建任务 选择课程
 */

public final class ClassTaskCoursePresenter_Factory implements Factory<ClassTaskCoursePresenter> {

  private final MembersInjector<ClassTaskCoursePresenter> membersInjector;

  public ClassTaskCoursePresenter_Factory(MembersInjector<ClassTaskCoursePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTaskCoursePresenter get() {
    ClassTaskCoursePresenter presenter = new ClassTaskCoursePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point Dagger uses to pair this factory with the injector it should run.
   */
  public static Factory<ClassTaskCoursePresenter> create(
          MembersInjector<ClassTaskCoursePresenter> membersInjector) {
    return new ClassTaskCoursePresenter_Factory(membersInjector);
  }
}
