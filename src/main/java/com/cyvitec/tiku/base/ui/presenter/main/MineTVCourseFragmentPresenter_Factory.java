/*
 * Builds MineTVCourseFragmentPresenter instances for Dagger: each get call constructs a new
 * presenter with its no-argument constructor and runs the stored members injector on it, so the
 * presenter comes back with its injected fields already set.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MineTVCourseFragmentPresenter_Factory implements Factory<MineTVCourseFragmentPresenter> {
  private final MembersInjector<MineTVCourseFragmentPresenter> membersInjector;

  public MineTVCourseFragmentPresenter_Factory(
      MembersInjector<MineTVCourseFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MineTVCourseFragmentPresenter get() {
    MineTVCourseFragmentPresenter instance = new MineTVCourseFragmentPresenter();
    // Fields are filled only after construction, so the constructor itself cannot rely on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MineTVCourseFragmentPresenter> create(
      MembersInjector<MineTVCourseFragmentPresenter> membersInjector) {
    return new MineTVCourseFragmentPresenter_Factory(membersInjector);
  }
}
