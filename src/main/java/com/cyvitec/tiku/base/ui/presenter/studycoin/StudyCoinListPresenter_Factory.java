/*
 * Supplies StudyCoinListPresenter instances for Dagger: every get() call builds a new presenter
 * with the no-argument constructor and passes it through the stored members injector, so its
 * injected fields are set before the caller receives it.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * 书币列表
 */
public final class StudyCoinListPresenter_Factory
    implements Factory<StudyCoinListPresenter> {
  private final MembersInjector<StudyCoinListPresenter> membersInjector;

  public StudyCoinListPresenter_Factory(
      MembersInjector<StudyCoinListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudyCoinListPresenter get() {
    StudyCoinListPresenter presenter = new StudyCoinListPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StudyCoinListPresenter> create(
      MembersInjector<StudyCoinListPresenter> membersInjector) {
    return new StudyCoinListPresenter_Factory(membersInjector);
  }
}
