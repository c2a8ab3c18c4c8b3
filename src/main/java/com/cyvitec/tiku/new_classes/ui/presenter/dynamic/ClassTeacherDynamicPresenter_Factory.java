/*
 * Creates a ClassTeacherDynamicPresenter with its no-argument constructor and then hands it to the
 * members injector, so serviceApi is set on the presenter that is returned. create is a static
 * shortcut for the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassTeacherDynamicPresenter_Factory
    implements Factory<ClassTeacherDynamicPresenter> {
  private final MembersInjector<ClassTeacherDynamicPresenter> membersInjector;

  public ClassTeacherDynamicPresenter_Factory(
      MembersInjector<ClassTeacherDynamicPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTeacherDynamicPresenter get() {
    ClassTeacherDynamicPresenter instance = new ClassTeacherDynamicPresenter();
    // Until this call, the presenter's injected fields are still null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassTeacherDynamicPresenter> create(
      MembersInjector<ClassTeacherDynamicPresenter> membersInjector) {
    return new ClassTeacherDynamicPresenter_Factory(membersInjector);
  }
}
