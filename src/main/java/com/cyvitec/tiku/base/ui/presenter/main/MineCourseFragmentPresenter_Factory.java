/*
 * Creates a MineCourseFragmentPresenter with its no-argument constructor and then runs the
 * supplied members injector on it. Every instance returned by get() is new and already has its
 * injected fields set.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MineCourseFragmentPresenter_Factory implements Factory<MineCourseFragmentPresenter> {
  private final MembersInjector<MineCourseFragmentPresenter> membersInjector;

  public MineCourseFragmentPresenter_Factory(
      MembersInjector<MineCourseFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MineCourseFragmentPresenter get() {
    // The constructor sets no dependencies; they are available only after the injector call below.
    MineCourseFragmentPresenter instance = new MineCourseFragmentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MineCourseFragmentPresenter> create(
      MembersInjector<MineCourseFragmentPresenter> membersInjector) {
    return new MineCourseFragmentPresenter_Factory(membersInjector);
  }
}
