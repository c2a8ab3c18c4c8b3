/*
 * Builds a ModifyTeacherNamePresenter for Dagger. get calls the no-argument constructor and then
 * runs the members injector, so the base-class members and serviceApi are set before the instance
 * is returned. create is a static shorthand for the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ModifyTeacherNamePresenter_Factory implements Factory<ModifyTeacherNamePresenter> {
  private final MembersInjector<ModifyTeacherNamePresenter> membersInjector;

  public ModifyTeacherNamePresenter_Factory(
      MembersInjector<ModifyTeacherNamePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ModifyTeacherNamePresenter get() {
    ModifyTeacherNamePresenter instance = new ModifyTeacherNamePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ModifyTeacherNamePresenter> create(
      MembersInjector<ModifyTeacherNamePresenter> membersInjector) {
    return new ModifyTeacherNamePresenter_Factory(membersInjector);
  }
}
