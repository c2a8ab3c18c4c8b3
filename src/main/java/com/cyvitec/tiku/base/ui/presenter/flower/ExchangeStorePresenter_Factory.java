/*
 * Supplies ExchangeStorePresenter instances through Dagger's Factory. Each get() builds a new
 * presenter with the no-argument constructor, then hands it to the members injector to fill its
 * injected fields. The static create wraps that injector.
 */
package com.cyvitec.tiku.base.ui.presenter.flower;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ExchangeStorePresenter_Factory
    implements Factory<ExchangeStorePresenter> {
  private final MembersInjector<ExchangeStorePresenter> membersInjector;

  public ExchangeStorePresenter_Factory(
      MembersInjector<ExchangeStorePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ExchangeStorePresenter get() {
    ExchangeStorePresenter instance = new ExchangeStorePresenter();
    // Injection must follow construction; until this call mStoreServiceApi is null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ExchangeStorePresenter> create(
      MembersInjector<ExchangeStorePresenter> membersInjector) {
    return new ExchangeStorePresenter_Factory(membersInjector);
  }
}
