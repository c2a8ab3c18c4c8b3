/*
 * Builds an AccountBindingPresenter by calling its no-argument constructor and then running the
 * held members injector on it. As a result, every instance returned by get() already has its
 * injected fields set. create is a static shortcut for the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountBindingPresenter_Factory implements Factory<AccountBindingPresenter> {
  private final MembersInjector<AccountBindingPresenter> membersInjector;

  public AccountBindingPresenter_Factory(
      MembersInjector<AccountBindingPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountBindingPresenter get() {
    AccountBindingPresenter presenter = new AccountBindingPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AccountBindingPresenter> create(
      MembersInjector<AccountBindingPresenter> membersInjector) {
    return new AccountBindingPresenter_Factory(membersInjector);
  }
}
