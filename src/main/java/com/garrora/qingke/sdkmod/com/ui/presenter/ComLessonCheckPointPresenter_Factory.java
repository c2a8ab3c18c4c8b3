/*
 * A Dagger factory that creates a ComLessonCheckPointPresenter through its no-argument
 * constructor. It then applies the members injector, so each get() yields a new presenter with its
 * fields injected.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComLessonCheckPointPresenter_Factory implements Factory<ComLessonCheckPointPresenter> {
  private final MembersInjector<ComLessonCheckPointPresenter> membersInjector;

  public ComLessonCheckPointPresenter_Factory(MembersInjector<ComLessonCheckPointPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComLessonCheckPointPresenter get() {
    ComLessonCheckPointPresenter instance = new ComLessonCheckPointPresenter();
    // Members are injected only after the constructor returns, so they cannot be used during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComLessonCheckPointPresenter> create(
      MembersInjector<ComLessonCheckPointPresenter> membersInjector) {
    return new ComLessonCheckPointPresenter_Factory(membersInjector);
  }
}
