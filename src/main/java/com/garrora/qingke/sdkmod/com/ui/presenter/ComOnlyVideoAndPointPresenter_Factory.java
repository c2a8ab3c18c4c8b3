/*
 * Dagger factory for ComOnlyVideoAndPointPresenter. Each get() call constructs a new instance with
 * the no-arg constructor and then applies the MembersInjector given at creation, so members are
 * injected only after construction finishes.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComOnlyVideoAndPointPresenter_Factory implements Factory<ComOnlyVideoAndPointPresenter> {
  private final MembersInjector<ComOnlyVideoAndPointPresenter> membersInjector;

  public ComOnlyVideoAndPointPresenter_Factory(MembersInjector<ComOnlyVideoAndPointPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComOnlyVideoAndPointPresenter get() {
    ComOnlyVideoAndPointPresenter instance = new ComOnlyVideoAndPointPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComOnlyVideoAndPointPresenter> create(MembersInjector<ComOnlyVideoAndPointPresenter> membersInjector) {
    return new ComOnlyVideoAndPointPresenter_Factory(membersInjector);
  }
}
