/*
 * Dagger factory that builds a HomeCulturePresenter and then injects its fields.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCulturePresenter_Factory implements Factory<HomeCulturePresenter> {
  private final MembersInjector<HomeCulturePresenter> membersInjector;

  public HomeCulturePresenter_Factory(MembersInjector<HomeCulturePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCulturePresenter get() {
    // The constructor injects nothing, so homeServiceApi is null until injectMembers returns.
    HomeCulturePresenter instance = new HomeCulturePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeCulturePresenter> create(
      MembersInjector<HomeCulturePresenter> membersInjector) {
    return new HomeCulturePresenter_Factory(membersInjector);
  }
}
