/*
 * Builds course plan list presenter instances for the dependency graph. Each get() call constructs
 * a new presenter with its no-argument constructor and runs the members injector on it before
 * returning it. create() is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesCoursePlanListPresenter_Factory
    implements Factory<ClassesCoursePlanListPresenter> {
  private final MembersInjector<ClassesCoursePlanListPresenter> membersInjector;

  public ClassesCoursePlanListPresenter_Factory(
      MembersInjector<ClassesCoursePlanListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesCoursePlanListPresenter get() {
    ClassesCoursePlanListPresenter instance = new ClassesCoursePlanListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesCoursePlanListPresenter> create(
      MembersInjector<ClassesCoursePlanListPresenter> membersInjector) {
    return new ClassesCoursePlanListPresenter_Factory(membersInjector);
  }
}
