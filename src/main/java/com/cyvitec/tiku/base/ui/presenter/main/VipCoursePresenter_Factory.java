/*
 * Dagger factory whose get() builds a new VipCoursePresenter with the empty constructor and runs
 * the members injector on it, so homeServiceApi is set before the presenter is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VipCoursePresenter_Factory implements Factory<VipCoursePresenter> {
  private final MembersInjector<VipCoursePresenter> membersInjector;

  public VipCoursePresenter_Factory(MembersInjector<VipCoursePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VipCoursePresenter get() {
    VipCoursePresenter presenter = new VipCoursePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<VipCoursePresenter> create(
      MembersInjector<VipCoursePresenter> membersInjector) {
    return new VipCoursePresenter_Factory(membersInjector);
  }
}
