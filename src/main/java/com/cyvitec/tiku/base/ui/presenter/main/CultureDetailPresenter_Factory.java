package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Each get() creates a new presenter and runs the members injector on it before returning it.
 */
public final class CultureDetailPresenter_Factory implements Factory<CultureDetailPresenter> {
  private final MembersInjector<CultureDetailPresenter> membersInjector;

  public CultureDetailPresenter_Factory(
      MembersInjector<CultureDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CultureDetailPresenter get() {
    CultureDetailPresenter presenter = new CultureDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CultureDetailPresenter> create(
      MembersInjector<CultureDetailPresenter> membersInjector) {
    return new CultureDetailPresenter_Factory(membersInjector);
  }
}
