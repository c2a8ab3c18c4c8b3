/*
 * Builds MyClassPresenter objects. get() creates one with the no-argument constructor and then
 * runs the members injector, so the returned presenter already has its injected fields set.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyClassPresenter_Factory implements Factory<MyClassPresenter> {
  private final MembersInjector<MyClassPresenter> membersInjector;

  public MyClassPresenter_Factory(MembersInjector<MyClassPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MyClassPresenter get() {
    // Injection has to follow construction, because serviceApi is a field and is not a constructor
    // argument.
    MyClassPresenter instance = new MyClassPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyClassPresenter> create(MembersInjector<MyClassPresenter> membersInjector) {
    return new MyClassPresenter_Factory(membersInjector);
  }
}
