/*
 * Supplies StudyCoinOfMinePresenter instances for Dagger: each get() creates a new presenter with
 * the no-argument constructor and runs the stored members injector on it, so homeService and the
 * base-class fields are set before it is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyCoinOfMinePresenter_Factory
    implements Factory<StudyCoinOfMinePresenter> {
  private final MembersInjector<StudyCoinOfMinePresenter> membersInjector;

  public StudyCoinOfMinePresenter_Factory(
          MembersInjector<StudyCoinOfMinePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyCoinOfMinePresenter get() {
    StudyCoinOfMinePresenter presenter = new StudyCoinOfMinePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyCoinOfMinePresenter> create(
      MembersInjector<StudyCoinOfMinePresenter> membersInjector) {
    return new StudyCoinOfMinePresenter_Factory(membersInjector);
  }
}
