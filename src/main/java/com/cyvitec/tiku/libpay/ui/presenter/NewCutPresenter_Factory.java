/*
 * Produces NewCutPresenter instances: get() builds a new presenter and runs the members injector
 * before handing it out, so a separate object comes back on every call.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NewCutPresenter_Factory implements Factory<NewCutPresenter> {
  private final MembersInjector<NewCutPresenter> membersInjector;

  public NewCutPresenter_Factory(MembersInjector<NewCutPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NewCutPresenter get() {
    NewCutPresenter presenter = new NewCutPresenter();
    // Injection has to happen before return, since getCutList reads userServiceApi on its first
    // call.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NewCutPresenter> create(
      MembersInjector<NewCutPresenter> membersInjector) {
    return new NewCutPresenter_Factory(membersInjector);
  }
}
