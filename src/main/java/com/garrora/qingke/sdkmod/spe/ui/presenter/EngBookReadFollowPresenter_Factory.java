/*
 * Supplies EngBookReadFollowPresenter instances for injection. get() builds a fresh presenter with
 * its no-argument constructor, so the recording time is already set, then lets the members
 * injector fill its injected members. Each call returns a separate object, and create wraps an
 * injector in a new factory.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EngBookReadFollowPresenter_Factory implements Factory<EngBookReadFollowPresenter> {
  private final MembersInjector<EngBookReadFollowPresenter> membersInjector;

  public EngBookReadFollowPresenter_Factory(
      MembersInjector<EngBookReadFollowPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public EngBookReadFollowPresenter get() {
    EngBookReadFollowPresenter presenter = new EngBookReadFollowPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<EngBookReadFollowPresenter> create(
      MembersInjector<EngBookReadFollowPresenter> membersInjector) {
    return new EngBookReadFollowPresenter_Factory(membersInjector);
  }
}
