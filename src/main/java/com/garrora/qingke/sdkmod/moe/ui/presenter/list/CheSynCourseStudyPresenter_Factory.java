/*
 * A Dagger factory for CheSynCourseStudyPresenter. Each get() builds a new presenter through its
 * no-argument constructor and then runs the members injector on it, so every call yields a
 * separate instance.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.list;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheSynCourseStudyPresenter_Factory implements Factory<CheSynCourseStudyPresenter> {
  private final MembersInjector<CheSynCourseStudyPresenter> membersInjector;

  public CheSynCourseStudyPresenter_Factory(
      MembersInjector<CheSynCourseStudyPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CheSynCourseStudyPresenter get() {
    CheSynCourseStudyPresenter instance = new CheSynCourseStudyPresenter();
    // Members are injected after the constructor returns, so they cannot be used from inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheSynCourseStudyPresenter> create(
      MembersInjector<CheSynCourseStudyPresenter> membersInjector) {
    return new CheSynCourseStudyPresenter_Factory(membersInjector);
  }
}
