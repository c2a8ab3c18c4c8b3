/*
 * Supplies EngBookReadStatePresenter instances for injection. get() builds a fresh presenter with
 * its no-argument constructor and then lets the members injector fill its injected members, so
 * each call returns a separate object. create wraps a given injector in a new factory.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EngBookReadStatePresenter_Factory implements Factory<EngBookReadStatePresenter> {
  private final MembersInjector<EngBookReadStatePresenter> membersInjector;

  public EngBookReadStatePresenter_Factory(
      MembersInjector<EngBookReadStatePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public EngBookReadStatePresenter get() {
    EngBookReadStatePresenter presenter = new EngBookReadStatePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<EngBookReadStatePresenter> create(
      MembersInjector<EngBookReadStatePresenter> membersInjector) {
    return new EngBookReadStatePresenter_Factory(membersInjector);
  }
}
