/*
 * A Dagger factory that creates a ComLessonLandPresenter with its no-argument constructor and then
 * injects its members, returning a new presenter on every get().
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComLessonLandPresenter_Factory implements Factory<ComLessonLandPresenter> {
  private final MembersInjector<ComLessonLandPresenter> membersInjector;

  public ComLessonLandPresenter_Factory(MembersInjector<ComLessonLandPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComLessonLandPresenter get() {
    ComLessonLandPresenter instance = new ComLessonLandPresenter();
    // Injection comes after construction, so injected fields are unavailable inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComLessonLandPresenter> create(
      MembersInjector<ComLessonLandPresenter> membersInjector) {
    return new ComLessonLandPresenter_Factory(membersInjector);
  }
}
