/*
 * Builds StudyCoinInvitePresenter instances on request. get() calls the no-argument constructor
 * and then runs the stored members injector, so each returned presenter already has its injected
 * fields set. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyCoinInvitePresenter_Factory implements Factory<StudyCoinInvitePresenter> {
  private final MembersInjector<StudyCoinInvitePresenter> membersInjector;

  public StudyCoinInvitePresenter_Factory(
      MembersInjector<StudyCoinInvitePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyCoinInvitePresenter get() {
    StudyCoinInvitePresenter presenter = new StudyCoinInvitePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyCoinInvitePresenter> create(
      MembersInjector<StudyCoinInvitePresenter> membersInjector) {
    return new StudyCoinInvitePresenter_Factory(membersInjector);
  }
}
