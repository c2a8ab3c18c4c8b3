/*
 * Dagger factory for ComOpenRewardPresenter. get() returns a new instance each time, built with
 * the no-arg constructor and then passed through the stored MembersInjector before it is handed
 * out.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComOpenRewardPresenter_Factory implements Factory<ComOpenRewardPresenter> {
  private final MembersInjector<ComOpenRewardPresenter> membersInjector;

  public ComOpenRewardPresenter_Factory(MembersInjector<ComOpenRewardPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComOpenRewardPresenter get() {
    ComOpenRewardPresenter instance = new ComOpenRewardPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComOpenRewardPresenter> create(MembersInjector<ComOpenRewardPresenter> membersInjector) {
    return new ComOpenRewardPresenter_Factory(membersInjector);
  }
}
