/*
 * Builds FinderVideoDetailPresenter instances for Dagger: get() calls the no-argument constructor
 * and then hands the object to the stored members injector, so its fields are filled before the
 * presenter is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FinderVideoDetailPresenter_Factory implements Factory<FinderVideoDetailPresenter> {
  private final MembersInjector<FinderVideoDetailPresenter> membersInjector;

  public FinderVideoDetailPresenter_Factory(
      MembersInjector<FinderVideoDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FinderVideoDetailPresenter get() {
    // Each call makes a new presenter; nothing is cached here.
    FinderVideoDetailPresenter presenter = new FinderVideoDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FinderVideoDetailPresenter> create(
      MembersInjector<FinderVideoDetailPresenter> membersInjector) {
    return new FinderVideoDetailPresenter_Factory(membersInjector);
  }
}
