/*
 * Builds ClassesStudyPlanListPresenter instances for Dagger. get() constructs the presenter
 * through its no-argument constructor and immediately runs the stored members injector on it, so
 * no caller receives an instance with unset injected fields.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesStudyPlanListPresenter_Factory implements Factory<ClassesStudyPlanListPresenter> {
  /**
   * Passed in once through the constructor or create() and applied on every get().
   */
  private final MembersInjector<ClassesStudyPlanListPresenter> membersInjector;

  public ClassesStudyPlanListPresenter_Factory(
      MembersInjector<ClassesStudyPlanListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesStudyPlanListPresenter get() {
    ClassesStudyPlanListPresenter instance = new ClassesStudyPlanListPresenter();
    // Injection runs between construction and return.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesStudyPlanListPresenter> create(
      MembersInjector<ClassesStudyPlanListPresenter> membersInjector) {
    return new ClassesStudyPlanListPresenter_Factory(membersInjector);
  }
}
