/*
 * Supplies InputPhoneCodePresenter instances to the dependency graph. get() calls the no-argument
 * constructor and then runs the members injector, so each returned presenter already has its
 * @Inject fields set. create only wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class InputPhoneCodePresenter_Factory implements Factory<InputPhoneCodePresenter> {
  private final MembersInjector<InputPhoneCodePresenter> membersInjector;

  public InputPhoneCodePresenter_Factory(MembersInjector<InputPhoneCodePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public InputPhoneCodePresenter get() {
    InputPhoneCodePresenter instance = new InputPhoneCodePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InputPhoneCodePresenter> create(
      MembersInjector<InputPhoneCodePresenter> membersInjector) {
    return new InputPhoneCodePresenter_Factory(membersInjector);
  }
}
