/*
 * Dagger factory for RnCourseWarePresenter. get() builds a new presenter through its no-argument
 * constructor and then runs the supplied MembersInjector on it, so each call yields a separate,
 * injected instance; create() only wraps the injector in a new factory.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnCourseWarePresenter_Factory implements Factory<RnCourseWarePresenter> {
  private final MembersInjector<RnCourseWarePresenter> membersInjector;

  public RnCourseWarePresenter_Factory(MembersInjector<RnCourseWarePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnCourseWarePresenter get() {
    RnCourseWarePresenter presenter = new RnCourseWarePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnCourseWarePresenter> create(
      MembersInjector<RnCourseWarePresenter> membersInjector) {
    return new RnCourseWarePresenter_Factory(membersInjector);
  }
}
