/*
 * Builds a ClassesFlowerRankPresenter with its no-argument constructor, then applies the members
 * injector. Each get() call returns a new, fully injected presenter rather than a shared one.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesFlowerRankPresenter_Factory
    implements Factory<ClassesFlowerRankPresenter> {
  private final MembersInjector<ClassesFlowerRankPresenter> membersInjector;

  public ClassesFlowerRankPresenter_Factory(
      MembersInjector<ClassesFlowerRankPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesFlowerRankPresenter get() {
    ClassesFlowerRankPresenter instance = new ClassesFlowerRankPresenter();
    // Fields are filled before the instance is handed out, so attachView can rely on the service
    // APIs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesFlowerRankPresenter> create(
      MembersInjector<ClassesFlowerRankPresenter> membersInjector) {
    return new ClassesFlowerRankPresenter_Factory(membersInjector);
  }
}
