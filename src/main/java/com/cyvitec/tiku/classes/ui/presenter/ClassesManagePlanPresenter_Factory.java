/*
 * Builds ClassesManagePlanPresenter instances for Dagger. get() constructs the presenter with its
 * no-argument constructor, then runs the stored members injector on it, so every presenter handed
 * out already has its injected fields filled.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesManagePlanPresenter_Factory implements Factory<ClassesManagePlanPresenter> {
  /**
   * Kept for the factory's lifetime and applied to each new instance.
   */
  private final MembersInjector<ClassesManagePlanPresenter> membersInjector;

  public ClassesManagePlanPresenter_Factory(
      MembersInjector<ClassesManagePlanPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesManagePlanPresenter get() {
    ClassesManagePlanPresenter instance = new ClassesManagePlanPresenter();
    // Fields are injected before the instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesManagePlanPresenter> create(
      MembersInjector<ClassesManagePlanPresenter> membersInjector) {
    return new ClassesManagePlanPresenter_Factory(membersInjector);
  }
}
