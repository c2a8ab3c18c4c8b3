/*
 * A Dagger factory for CheMyDubRecPresenter. Each get() constructs a new presenter and then
 * applies the members injector to it before returning it.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.result;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheMyDubRecPresenter_Factory implements Factory<CheMyDubRecPresenter> {
  private final MembersInjector<CheMyDubRecPresenter> membersInjector;

  public CheMyDubRecPresenter_Factory(MembersInjector<CheMyDubRecPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CheMyDubRecPresenter get() {
    CheMyDubRecPresenter instance = new CheMyDubRecPresenter();
    // Injection follows construction, so injected members are unset during the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheMyDubRecPresenter> create(
      MembersInjector<CheMyDubRecPresenter> membersInjector) {
    return new CheMyDubRecPresenter_Factory(membersInjector);
  }
}
