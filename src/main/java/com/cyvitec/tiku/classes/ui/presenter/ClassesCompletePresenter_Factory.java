/*
 * Builds completion presenter instances for the dependency graph. Each get() call constructs a new
 * presenter and runs the members injector on it before returning it, so both service fields are
 * set. create() is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesCompletePresenter_Factory implements Factory<ClassesCompletePresenter> {
  private final MembersInjector<ClassesCompletePresenter> membersInjector;

  public ClassesCompletePresenter_Factory(
      MembersInjector<ClassesCompletePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesCompletePresenter get() {
    ClassesCompletePresenter instance = new ClassesCompletePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesCompletePresenter> create(
      MembersInjector<ClassesCompletePresenter> membersInjector) {
    return new ClassesCompletePresenter_Factory(membersInjector);
  }
}
