/*
 * Builds MineFragmentPresenter instances for Dagger. get() calls the no-argument constructor and
 * then passes the new object to the members injector, so the injected fields are filled only after
 * construction. create() wraps a given injector in a new factory.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MineFragmentPresenter_Factory implements Factory<MineFragmentPresenter> {
  private final MembersInjector<MineFragmentPresenter> membersInjector;

  public MineFragmentPresenter_Factory(MembersInjector<MineFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MineFragmentPresenter get() {
    MineFragmentPresenter instance = new MineFragmentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MineFragmentPresenter> create(
      MembersInjector<MineFragmentPresenter> membersInjector) {
    return new MineFragmentPresenter_Factory(membersInjector);
  }
}
