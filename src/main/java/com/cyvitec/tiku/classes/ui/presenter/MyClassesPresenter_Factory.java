/*
 * Dagger factory for MyClassesPresenter: each get() call builds a new presenter and injects its
 * fields before returning it.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyClassesPresenter_Factory implements Factory<MyClassesPresenter> {
  private final MembersInjector<MyClassesPresenter> membersInjector;

  public MyClassesPresenter_Factory(MembersInjector<MyClassesPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MyClassesPresenter get() {
    MyClassesPresenter instance = new MyClassesPresenter();
    // The studyServiceApi field is set here, before the caller can use the presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyClassesPresenter> create(MembersInjector<MyClassesPresenter> membersInjector) {
    return new MyClassesPresenter_Factory(membersInjector);
  }
}
