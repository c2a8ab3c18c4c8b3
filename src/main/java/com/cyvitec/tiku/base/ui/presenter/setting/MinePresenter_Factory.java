/*
 * Supplies MinePresenter instances to Dagger. get constructs a new presenter and passes it through
 * the MembersInjector before returning it. create wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> membersInjector;

  public MinePresenter_Factory(MembersInjector<MinePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MinePresenter get() {
    MinePresenter presenter = new MinePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MinePresenter> create(MembersInjector<MinePresenter> membersInjector) {
    return new MinePresenter_Factory(membersInjector);
  }
}
