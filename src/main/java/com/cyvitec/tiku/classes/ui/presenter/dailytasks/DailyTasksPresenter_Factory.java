/*
 * Creates DailyTasksPresenter instances for Dagger: get() calls the no-argument constructor and
 * then runs the members injector, so each presenter it returns has its injected fields set.
 */
package com.cyvitec.tiku.classes.ui.presenter.dailytasks;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DailyTasksPresenter_Factory implements Factory<DailyTasksPresenter> {
  private final MembersInjector<DailyTasksPresenter> membersInjector;

  public DailyTasksPresenter_Factory(MembersInjector<DailyTasksPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DailyTasksPresenter get() {
    DailyTasksPresenter presenter = new DailyTasksPresenter();
    // Injection has to follow construction; skipping it leaves commonService null.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DailyTasksPresenter> create(MembersInjector<DailyTasksPresenter> membersInjector) {
    return new DailyTasksPresenter_Factory(membersInjector);
  }
}
