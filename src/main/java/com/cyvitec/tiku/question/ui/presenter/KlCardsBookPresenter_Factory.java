/*
 * Dagger factory for the presenter. Each get builds a new presenter with the no-argument
 * constructor and then fills its injected fields through the members injector, so every call
 * returns a separate instance. Injected fields are therefore still null while the constructor
 * runs.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class KlCardsBookPresenter_Factory implements Factory<KlCardsBookPresenter> {
  private final MembersInjector<KlCardsBookPresenter> klCardsBookPresenterMembersInjector;

  public KlCardsBookPresenter_Factory(
      MembersInjector<KlCardsBookPresenter> klCardsBookPresenterMembersInjector) {
    this.klCardsBookPresenterMembersInjector = klCardsBookPresenterMembersInjector;
  }

  @Override
  public KlCardsBookPresenter get() {
    KlCardsBookPresenter presenter = new KlCardsBookPresenter();
    klCardsBookPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<KlCardsBookPresenter> create(
      MembersInjector<KlCardsBookPresenter> klCardsBookPresenterMembersInjector) {
    return new KlCardsBookPresenter_Factory(klCardsBookPresenterMembersInjector);
  }
}
