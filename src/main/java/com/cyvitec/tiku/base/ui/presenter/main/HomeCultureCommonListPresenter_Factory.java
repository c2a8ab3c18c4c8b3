/*
 * Builds HomeCultureCommonListPresenter for Dagger. get() makes a new instance with the
 * no-argument constructor, then runs the members injector, so each call returns a separate
 * presenter with homeServiceApi set.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCultureCommonListPresenter_Factory
    implements Factory<HomeCultureCommonListPresenter> {
  private final MembersInjector<HomeCultureCommonListPresenter> membersInjector;

  public HomeCultureCommonListPresenter_Factory(
      MembersInjector<HomeCultureCommonListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCultureCommonListPresenter get() {
    HomeCultureCommonListPresenter instance = new HomeCultureCommonListPresenter();
    // Injection runs after construction, so homeServiceApi is null while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeCultureCommonListPresenter> create(
      MembersInjector<HomeCultureCommonListPresenter> membersInjector) {
    return new HomeCultureCommonListPresenter_Factory(membersInjector);
  }
}
