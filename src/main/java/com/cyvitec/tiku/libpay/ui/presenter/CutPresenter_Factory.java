/*
 * Supplies CutPresenter instances: each get() constructs a new presenter and runs the members
 * injector on it before returning it.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CutPresenter_Factory implements Factory<CutPresenter> {
  private final MembersInjector<CutPresenter> membersInjector;

  public CutPresenter_Factory(MembersInjector<CutPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CutPresenter get() {
    CutPresenter presenter = new CutPresenter();
    // Without this step, userServiceApi would be null and getCutList would fail on its first
    // request.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CutPresenter> create(MembersInjector<CutPresenter> membersInjector) {
    return new CutPresenter_Factory(membersInjector);
  }
}
