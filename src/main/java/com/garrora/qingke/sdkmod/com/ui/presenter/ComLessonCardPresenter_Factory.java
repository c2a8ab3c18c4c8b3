/*
 * A Dagger factory that builds a ComLessonCardPresenter with its no-argument constructor and then
 * runs the supplied members injector on it. Each get() returns a new instance.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComLessonCardPresenter_Factory implements Factory<ComLessonCardPresenter> {
  private final MembersInjector<ComLessonCardPresenter> membersInjector;

  public ComLessonCardPresenter_Factory(MembersInjector<ComLessonCardPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComLessonCardPresenter get() {
    ComLessonCardPresenter instance = new ComLessonCardPresenter();
    // Injection happens after construction, so injected fields are still unset inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComLessonCardPresenter> create(
      MembersInjector<ComLessonCardPresenter> membersInjector) {
    return new ComLessonCardPresenter_Factory(membersInjector);
  }
}
