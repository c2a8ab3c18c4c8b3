/*
 * Builds HomeCultureActivityPresenter for Dagger. get() makes a new instance with the no-argument
 * constructor, then runs the members injector on it, so every call returns a fresh presenter with
 * its injected fields set.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeCultureActivityPresenter_Factory implements Factory<HomeCultureActivityPresenter> {
  private final MembersInjector<HomeCultureActivityPresenter> membersInjector;

  public HomeCultureActivityPresenter_Factory(
      MembersInjector<HomeCultureActivityPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeCultureActivityPresenter get() {
    HomeCultureActivityPresenter instance = new HomeCultureActivityPresenter();
    // Injection happens after construction, so homeServiceApi is still null inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeCultureActivityPresenter> create(
      MembersInjector<HomeCultureActivityPresenter> membersInjector) {
    return new HomeCultureActivityPresenter_Factory(membersInjector);
  }
}
