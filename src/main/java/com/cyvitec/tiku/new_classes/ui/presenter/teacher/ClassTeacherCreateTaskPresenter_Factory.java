/*
 * Supplies a new ClassTeacherCreateTaskPresenter on each get call. The presenter is constructed
 * directly, then run through the members injector so its base members and serviceApi are set
 * before the caller sees it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassTeacherCreateTaskPresenter_Factory implements Factory<ClassTeacherCreateTaskPresenter> {

  private final MembersInjector<ClassTeacherCreateTaskPresenter> membersInjector;

  public ClassTeacherCreateTaskPresenter_Factory(
          MembersInjector<ClassTeacherCreateTaskPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTeacherCreateTaskPresenter get() {
    ClassTeacherCreateTaskPresenter presenter = new ClassTeacherCreateTaskPresenter();
    // Without this step serviceApi would stay null, and getTeacherClassList would fail on its
    // first request.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassTeacherCreateTaskPresenter> create(
          MembersInjector<ClassTeacherCreateTaskPresenter> membersInjector) {
    return new ClassTeacherCreateTaskPresenter_Factory(membersInjector);
  }
}
