/*
 * Dagger factory that builds a PunchHistoryPresenter with its no-argument constructor and then
 * runs the given members injector on it, so serviceApi and the base-class fields are filled before
 * get() returns a new instance on each call.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PunchHistoryPresenter_Factory implements Factory<PunchHistoryPresenter> {
  private final MembersInjector<PunchHistoryPresenter> membersInjector;

  public PunchHistoryPresenter_Factory(MembersInjector<PunchHistoryPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PunchHistoryPresenter get() {
    PunchHistoryPresenter presenter = new PunchHistoryPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PunchHistoryPresenter> create(
      MembersInjector<PunchHistoryPresenter> membersInjector) {
    return new PunchHistoryPresenter_Factory(membersInjector);
  }
}
