/*
 * Dagger factory that creates a CommonePresenter with its no-argument constructor, then has the
 * members injector fill the new instance's injectable members before returning it.
 */
package com.garrora.qingke.sdkbas.bse.base.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CommonePresenter_Factory implements Factory<CommonePresenter> {
  private final MembersInjector<CommonePresenter> membersInjector;

  public CommonePresenter_Factory(MembersInjector<CommonePresenter> membersInjector){
    this.membersInjector = membersInjector;
  }

  @Override
  public CommonePresenter get() {
    CommonePresenter instance =  new CommonePresenter();
    // Injection happens after construction, so the presenter is fully set up only once get
    // returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommonePresenter> create(MembersInjector<CommonePresenter> membersInjector) {
    return new CommonePresenter_Factory(membersInjector);
  }
}
