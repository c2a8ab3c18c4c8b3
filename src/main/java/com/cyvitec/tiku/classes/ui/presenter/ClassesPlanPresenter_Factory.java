/*
 * Builds ClassesPlanPresenter instances for Dagger. get() calls the no-argument constructor, then
 * applies the stored members injector, so each presenter comes back with studyServiceApi and its
 * superclass fields already set.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesPlanPresenter_Factory implements Factory<ClassesPlanPresenter> {
  /**
   * Supplied once and reused for every instance this factory produces.
   */
  private final MembersInjector<ClassesPlanPresenter> membersInjector;

  public ClassesPlanPresenter_Factory(MembersInjector<ClassesPlanPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesPlanPresenter get() {
    ClassesPlanPresenter instance = new ClassesPlanPresenter();
    // Injection has to finish before return, because the presenter's loaders depend on
    // studyServiceApi.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesPlanPresenter> create(
      MembersInjector<ClassesPlanPresenter> membersInjector) {
    return new ClassesPlanPresenter_Factory(membersInjector);
  }
}
