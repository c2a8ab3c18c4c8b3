/*
 * Supplies MoeWordDetailPresenter to Dagger. Each get call builds a fresh instance and runs the
 * members injector on it before returning, so injected members are set before anyone uses the
 * presenter.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.word;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MoeWordDetailPresenter_Factory implements Factory<MoeWordDetailPresenter> {
  private final MembersInjector<MoeWordDetailPresenter> membersInjector;

  public MoeWordDetailPresenter_Factory(MembersInjector<MoeWordDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MoeWordDetailPresenter get() {
    MoeWordDetailPresenter presenter = new MoeWordDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MoeWordDetailPresenter> create(
      MembersInjector<MoeWordDetailPresenter> membersInjector) {
    return new MoeWordDetailPresenter_Factory(membersInjector);
  }
}
