/*
 * Builds HomeCourseFragmentPresenter instances for Dagger: get calls the no-argument constructor,
 * then the stored members injector, so the presenter's injected service field is set before it is
 * returned.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCourseFragmentPresenter_Factory
    implements Factory<HomeCourseFragmentPresenter> {
  private final MembersInjector<HomeCourseFragmentPresenter> membersInjector;

  public HomeCourseFragmentPresenter_Factory(
      MembersInjector<HomeCourseFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCourseFragmentPresenter get() {
    HomeCourseFragmentPresenter presenter = new HomeCourseFragmentPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeCourseFragmentPresenter> create(
      MembersInjector<HomeCourseFragmentPresenter> membersInjector) {
    return new HomeCourseFragmentPresenter_Factory(membersInjector);
  }
}
