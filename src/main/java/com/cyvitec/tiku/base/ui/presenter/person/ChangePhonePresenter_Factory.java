/*
 * get() creates a ChangePhonePresenter with its no-argument constructor and runs the held members
 * injector on it before returning, so callers receive an instance whose injected fields are
 * already set; create wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  private final MembersInjector<ChangePhonePresenter> membersInjector;

  public ChangePhonePresenter_Factory(MembersInjector<ChangePhonePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ChangePhonePresenter get() {
    ChangePhonePresenter presenter = new ChangePhonePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ChangePhonePresenter> create(
      MembersInjector<ChangePhonePresenter> membersInjector) {
    return new ChangePhonePresenter_Factory(membersInjector);
  }
}
