/*
 * Supplies ClassStudentHomePresenter instances for Dagger. get constructs a presenter and runs the
 * stored members injector on it before returning it, so each call yields a separate presenter with
 * its own class cache and loading flag.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassStudentHomePresenter_Factory implements Factory<ClassStudentHomePresenter> {
  private final MembersInjector<ClassStudentHomePresenter> membersInjector;

  public ClassStudentHomePresenter_Factory(
      MembersInjector<ClassStudentHomePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassStudentHomePresenter get() {
    ClassStudentHomePresenter presenter = new ClassStudentHomePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassStudentHomePresenter> create(
      MembersInjector<ClassStudentHomePresenter> membersInjector) {
    return new ClassStudentHomePresenter_Factory(membersInjector);
  }
}
