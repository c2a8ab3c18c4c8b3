/*
 * Creates CardHomeFragmentPresenter instances on demand. Each get call builds a new presenter with
 * the no-argument constructor and runs the stored members injector on it before returning it.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CardHomeFragmentPresenter_Factory implements Factory<CardHomeFragmentPresenter> {
  private final MembersInjector<CardHomeFragmentPresenter> membersInjector;

  public CardHomeFragmentPresenter_Factory(
      MembersInjector<CardHomeFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CardHomeFragmentPresenter get() {
    CardHomeFragmentPresenter presenter = new CardHomeFragmentPresenter();
    // Injection runs before the return, so a caller never receives a presenter whose injectable
    // fields are still unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CardHomeFragmentPresenter> create(
      MembersInjector<CardHomeFragmentPresenter> membersInjector) {
    return new CardHomeFragmentPresenter_Factory(membersInjector);
  }
}
