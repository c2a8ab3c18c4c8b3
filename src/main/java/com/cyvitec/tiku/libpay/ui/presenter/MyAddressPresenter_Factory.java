/*
 * Creates MyAddressPresenter objects. Each get() builds a new presenter and injects its members
 * before returning it, so the service field and the base-class state are ready before any request
 * method runs.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyAddressPresenter_Factory implements Factory<MyAddressPresenter> {
  private final MembersInjector<MyAddressPresenter> membersInjector;

  public MyAddressPresenter_Factory(MembersInjector<MyAddressPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MyAddressPresenter get() {
    MyAddressPresenter presenter = new MyAddressPresenter();
    // Skipping this step would leave userServiceApi null, and every address request would then
    // fail.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyAddressPresenter> create(
      MembersInjector<MyAddressPresenter> membersInjector) {
    return new MyAddressPresenter_Factory(membersInjector);
  }
}
