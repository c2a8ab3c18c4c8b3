/*
 * Dagger factory for PunchCardPresenter: get() calls the no-argument constructor, then runs the
 * members injector so that the injected fields are filled before the instance is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PunchCardPresenter_Factory implements Factory<PunchCardPresenter> {
  private final MembersInjector<PunchCardPresenter> membersInjector;

  public PunchCardPresenter_Factory(MembersInjector<PunchCardPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PunchCardPresenter get() {
    PunchCardPresenter instance = new PunchCardPresenter();
    // Without this step homeService would still be null when the presenter is handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PunchCardPresenter> create(
      MembersInjector<PunchCardPresenter> membersInjector) {
    return new PunchCardPresenter_Factory(membersInjector);
  }
}
