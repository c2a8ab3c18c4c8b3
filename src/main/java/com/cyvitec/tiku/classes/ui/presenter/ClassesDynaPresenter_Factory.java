/*
 * Builds a ClassesDynaPresenter with its no-argument constructor, then runs the members injector
 * on it. Each get() therefore returns a new presenter with its injected fields filled.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesDynaPresenter_Factory implements Factory<ClassesDynaPresenter> {
  private final MembersInjector<ClassesDynaPresenter> membersInjector;

  public ClassesDynaPresenter_Factory(MembersInjector<ClassesDynaPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesDynaPresenter get() {
    ClassesDynaPresenter instance = new ClassesDynaPresenter();
    // Injection happens before the instance is returned, so callers never see the service fields
    // unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesDynaPresenter> create(
      MembersInjector<ClassesDynaPresenter> membersInjector) {
    return new ClassesDynaPresenter_Factory(membersInjector);
  }
}
