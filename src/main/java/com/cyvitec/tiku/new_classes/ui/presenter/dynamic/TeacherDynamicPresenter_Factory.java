/*
 * Builds each TeacherDynamicPresenter with its no-argument constructor and then runs the members
 * injector on it, so the injected fields are set before the presenter is returned. create wraps
 * the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeacherDynamicPresenter_Factory
    implements Factory<TeacherDynamicPresenter> {
  private final MembersInjector<TeacherDynamicPresenter> membersInjector;

  public TeacherDynamicPresenter_Factory(
      MembersInjector<TeacherDynamicPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TeacherDynamicPresenter get() {
    TeacherDynamicPresenter instance = new TeacherDynamicPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TeacherDynamicPresenter> create(
      MembersInjector<TeacherDynamicPresenter> membersInjector) {
    return new TeacherDynamicPresenter_Factory(membersInjector);
  }
}
