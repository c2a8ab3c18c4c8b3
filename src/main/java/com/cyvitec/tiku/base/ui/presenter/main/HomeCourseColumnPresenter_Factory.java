/*
 * Builds HomeCourseColumnPresenter instances for Dagger: get calls the no-argument constructor and
 * then the stored members injector, which sets the injected service field before the presenter is
 * returned.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCourseColumnPresenter_Factory implements Factory<HomeCourseColumnPresenter> {
  private final MembersInjector<HomeCourseColumnPresenter> membersInjector;

  public HomeCourseColumnPresenter_Factory(
      MembersInjector<HomeCourseColumnPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCourseColumnPresenter get() {
    HomeCourseColumnPresenter presenter = new HomeCourseColumnPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeCourseColumnPresenter> create(
      MembersInjector<HomeCourseColumnPresenter> membersInjector) {
    return new HomeCourseColumnPresenter_Factory(membersInjector);
  }
}
