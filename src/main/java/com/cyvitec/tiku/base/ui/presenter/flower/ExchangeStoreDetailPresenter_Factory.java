/*
 * Supplies ExchangeStoreDetailPresenter objects: get() creates one through the public constructor,
 * then the stored members injector sets mStoreServiceApi and inherited fields before the presenter
 * is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.flower;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ExchangeStoreDetailPresenter_Factory
    implements Factory<ExchangeStoreDetailPresenter> {
  private final MembersInjector<ExchangeStoreDetailPresenter> membersInjector;

  public ExchangeStoreDetailPresenter_Factory(
      MembersInjector<ExchangeStoreDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ExchangeStoreDetailPresenter get() {
    // No caching here, so each get() gives a new presenter with its paging counter at 0.
    ExchangeStoreDetailPresenter presenter = new ExchangeStoreDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ExchangeStoreDetailPresenter> create(
      MembersInjector<ExchangeStoreDetailPresenter> membersInjector) {
    return new ExchangeStoreDetailPresenter_Factory(membersInjector);
  }
}
