/*
 * Builds CardDetailPresenter objects on demand. Each get call constructs a new presenter, then
 * runs the stored members injector on it.
 */
package com.cyvitec.tiku.base.ui.presenter.card;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CardDetailPresenter_Factory implements Factory<CardDetailPresenter> {
  private final MembersInjector<CardDetailPresenter> membersInjector;

  public CardDetailPresenter_Factory(MembersInjector<CardDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CardDetailPresenter get() {
    CardDetailPresenter instance = new CardDetailPresenter();
    // Fields are only set after construction, so the constructor cannot use any injected field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CardDetailPresenter> create(
      MembersInjector<CardDetailPresenter> membersInjector) {
    return new CardDetailPresenter_Factory(membersInjector);
  }
}
