/*
 * Creates EmptyActivityPresenter instances on demand. Each get call constructs a new presenter and
 * runs the stored members injector on it before returning, so any base-class fields are set first.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EmptyActivityPresenter_Factory implements Factory<EmptyActivityPresenter> {
  private final MembersInjector<EmptyActivityPresenter> membersInjector;

  public EmptyActivityPresenter_Factory(
      MembersInjector<EmptyActivityPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public EmptyActivityPresenter get() {
    EmptyActivityPresenter presenter = new EmptyActivityPresenter();
    // Injection must follow construction and come before the return, so the caller receives a
    // fully injected presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<EmptyActivityPresenter> create(
      MembersInjector<EmptyActivityPresenter> membersInjector) {
    return new EmptyActivityPresenter_Factory(membersInjector);
  }
}
