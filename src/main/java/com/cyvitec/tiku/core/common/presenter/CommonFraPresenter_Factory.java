/*
 * Dagger factory: get creates a new CommonFraPresenter on each call and runs the members injector
 * on it. create is the static entry that wraps a given injector in a factory.
 */
package com.cyvitec.tiku.core.common.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CommonFraPresenter_Factory implements Factory<CommonFraPresenter> {
  private final MembersInjector<CommonFraPresenter> membersInjector;

  public CommonFraPresenter_Factory(MembersInjector<CommonFraPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CommonFraPresenter get() {
    // A new presenter per call, with its members injected before it is handed out.
    CommonFraPresenter instance = new CommonFraPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each factory holds the injector it was given, so every presenter it builds is injected by that
   * same injector.
   */
  public static Factory<CommonFraPresenter> create(MembersInjector<CommonFraPresenter> membersInjector) {
    return new CommonFraPresenter_Factory(membersInjector);
  }
}
