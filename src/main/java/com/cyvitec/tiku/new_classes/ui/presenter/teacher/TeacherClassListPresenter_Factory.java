/*
 * Builds TeacherClassListPresenter instances for Dagger. get() calls the no-argument constructor
 * and then runs the stored members injector, so the returned presenter already has serviceApi and
 * its base-class fields set. create() only wraps the given injector in a new factory.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeacherClassListPresenter_Factory implements Factory<TeacherClassListPresenter> {
  private final MembersInjector<TeacherClassListPresenter> membersInjector;

  public TeacherClassListPresenter_Factory(
      MembersInjector<TeacherClassListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TeacherClassListPresenter get() {
    TeacherClassListPresenter presenter = new TeacherClassListPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TeacherClassListPresenter> create(
      MembersInjector<TeacherClassListPresenter> membersInjector) {
    return new TeacherClassListPresenter_Factory(membersInjector);
  }
}
