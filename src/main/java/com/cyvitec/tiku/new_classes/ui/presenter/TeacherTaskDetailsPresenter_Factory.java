/*
 * Creates TeacherTaskDetailsPresenter objects for Dagger. Each get call constructs a new presenter
 * and hands it to the MembersInjector, so serviceApi and the base-class fields are in place.
 * Because every call returns a new object, separate calls never share mBasicInfo.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeacherTaskDetailsPresenter_Factory implements Factory<TeacherTaskDetailsPresenter> {
  private final MembersInjector<TeacherTaskDetailsPresenter> membersInjector;

  public TeacherTaskDetailsPresenter_Factory(
      MembersInjector<TeacherTaskDetailsPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TeacherTaskDetailsPresenter get() {
    TeacherTaskDetailsPresenter presenter = new TeacherTaskDetailsPresenter();
    // Injection must run before the presenter is used; until then serviceApi is null.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TeacherTaskDetailsPresenter> create(
      MembersInjector<TeacherTaskDetailsPresenter> membersInjector) {
    return new TeacherTaskDetailsPresenter_Factory(membersInjector);
  }
}
