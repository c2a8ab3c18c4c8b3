/*
 * Creates a fresh ClassTeacherManagePresenter on each get call and passes it through the members
 * injector, so serviceApi and the base members are set before it is returned.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * 老师班级管理页面
 */

public final class ClassTeacherManagePresenter_Factory implements Factory<ClassTeacherManagePresenter> {

  private final MembersInjector<ClassTeacherManagePresenter> membersInjector;

  public ClassTeacherManagePresenter_Factory(
          MembersInjector<ClassTeacherManagePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTeacherManagePresenter get() {
    // The presenter is built here rather than by the injector, which only fills the fields of an
    // object that already exists.
    ClassTeacherManagePresenter presenter = new ClassTeacherManagePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassTeacherManagePresenter> create(
          MembersInjector<ClassTeacherManagePresenter> membersInjector) {
    return new ClassTeacherManagePresenter_Factory(membersInjector);
  }
}
