/*
 * Supplies StudyCoinShortPresenter instances for Dagger: each get() builds a new presenter with
 * the no-argument constructor and runs the stored members injector on it, so studyServiceApi and
 * the base-class fields are set before it is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyCoinShortPresenter_Factory
    implements Factory<StudyCoinShortPresenter> {
  private final MembersInjector<StudyCoinShortPresenter> membersInjector;

  public StudyCoinShortPresenter_Factory(
      MembersInjector<StudyCoinShortPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyCoinShortPresenter get() {
    StudyCoinShortPresenter presenter = new StudyCoinShortPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyCoinShortPresenter> create(
      MembersInjector<StudyCoinShortPresenter> membersInjector) {
    return new StudyCoinShortPresenter_Factory(membersInjector);
  }
}
