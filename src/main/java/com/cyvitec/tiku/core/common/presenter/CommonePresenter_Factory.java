/*
 * Dagger factory: get creates a new CommonePresenter on each call and runs the members injector on
 * it. create is the static entry that wraps a given injector in a factory.
 */
package com.cyvitec.tiku.core.common.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CommonePresenter_Factory implements Factory<CommonePresenter> {
  private final MembersInjector<CommonePresenter> membersInjector;

  public CommonePresenter_Factory(MembersInjector<CommonePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CommonePresenter get() {
    // A new presenter per call, with its members injected before it is handed out.
    CommonePresenter instance = new CommonePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each factory keeps the injector it was given and uses it for every presenter it builds.
   */
  public static Factory<CommonePresenter> create(MembersInjector<CommonePresenter> membersInjector) {
    return new CommonePresenter_Factory(membersInjector);
  }
}
