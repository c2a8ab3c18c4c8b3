/*
 * Builds ClassesGuidePresenter instances for Dagger. get() calls the no-argument constructor, then
 * passes the new object to the stored members injector, so each returned presenter already has its
 * injected fields set.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesGuidePresenter_Factory implements Factory<ClassesGuidePresenter> {
  /**
   * Supplied once through the constructor or create(), then reused on every get() call.
   */
  private final MembersInjector<ClassesGuidePresenter> membersInjector;

  public ClassesGuidePresenter_Factory(MembersInjector<ClassesGuidePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesGuidePresenter get() {
    ClassesGuidePresenter instance = new ClassesGuidePresenter();
    // Injection runs before the instance is returned, so callers never see a presenter with unset
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesGuidePresenter> create(
      MembersInjector<ClassesGuidePresenter> membersInjector) {
    return new ClassesGuidePresenter_Factory(membersInjector);
  }
}
