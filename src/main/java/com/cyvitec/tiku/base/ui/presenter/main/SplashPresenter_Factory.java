/*
 * Supplies SplashPresenter objects: each get creates a new presenter through the empty
 * constructor, lets the members injector fill its services and settings helper, and returns it.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = new SplashPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector) {
    return new SplashPresenter_Factory(membersInjector);
  }
}
