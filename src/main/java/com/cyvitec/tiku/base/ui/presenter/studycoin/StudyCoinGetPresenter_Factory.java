/*
 * Builds StudyCoinGetPresenter instances on request. get() calls the no-argument constructor and
 * then runs the stored members injector, so each returned presenter already has its injected
 * fields set. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyCoinGetPresenter_Factory implements Factory<StudyCoinGetPresenter> {
  private final MembersInjector<StudyCoinGetPresenter> membersInjector;

  public StudyCoinGetPresenter_Factory(
      MembersInjector<StudyCoinGetPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyCoinGetPresenter get() {
    StudyCoinGetPresenter presenter = new StudyCoinGetPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyCoinGetPresenter> create(
      MembersInjector<StudyCoinGetPresenter> membersInjector) {
    return new StudyCoinGetPresenter_Factory(membersInjector);
  }
}
