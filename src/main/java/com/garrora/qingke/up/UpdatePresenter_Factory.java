/*
 * Supplies UpdatePresenter for injection. It calls the no-argument constructor, then has the
 * members injector fill its fields, so userServiceApi is set before the presenter is returned.
 */
package com.garrora.qingke.up;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UpdatePresenter_Factory implements Factory<UpdatePresenter> {
  private final MembersInjector<UpdatePresenter> membersInjector;

  public UpdatePresenter_Factory(MembersInjector<UpdatePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UpdatePresenter get() {
    UpdatePresenter presenter = new UpdatePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UpdatePresenter> create(MembersInjector<UpdatePresenter> membersInjector) {
    return new UpdatePresenter_Factory(membersInjector);
  }
}
