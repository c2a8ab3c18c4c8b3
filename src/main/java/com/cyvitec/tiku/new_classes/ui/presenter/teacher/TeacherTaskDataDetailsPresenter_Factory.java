/*
 * Supplies TeacherTaskDataDetailsPresenter objects. get() constructs one with the empty
 * constructor and passes it to the stored members injector before returning it, so serviceApi and
 * the base-class fields are already set. create() wraps an injector in a new factory.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeacherTaskDataDetailsPresenter_Factory
    implements Factory<TeacherTaskDataDetailsPresenter> {
  private final MembersInjector<TeacherTaskDataDetailsPresenter> membersInjector;

  public TeacherTaskDataDetailsPresenter_Factory(
      MembersInjector<TeacherTaskDataDetailsPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TeacherTaskDataDetailsPresenter get() {
    TeacherTaskDataDetailsPresenter presenter = new TeacherTaskDataDetailsPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TeacherTaskDataDetailsPresenter> create(
      MembersInjector<TeacherTaskDataDetailsPresenter> membersInjector) {
    return new TeacherTaskDataDetailsPresenter_Factory(membersInjector);
  }
}
