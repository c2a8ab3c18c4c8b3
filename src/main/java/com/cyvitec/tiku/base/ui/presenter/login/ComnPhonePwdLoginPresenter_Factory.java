/*
 * Supplies ComnPhonePwdLoginPresenter instances through Dagger's Factory. Each get() constructs a
 * new presenter with its no-argument constructor, then runs the members injector on it so that
 * userServiceApi and the inherited fields are filled. The static create wraps the injector.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComnPhonePwdLoginPresenter_Factory
    implements Factory<ComnPhonePwdLoginPresenter> {
  private final MembersInjector<ComnPhonePwdLoginPresenter> membersInjector;

  public ComnPhonePwdLoginPresenter_Factory(
      MembersInjector<ComnPhonePwdLoginPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComnPhonePwdLoginPresenter get() {
    ComnPhonePwdLoginPresenter instance = new ComnPhonePwdLoginPresenter();
    // Until this call returns, userServiceApi and the base class's injected fields are unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComnPhonePwdLoginPresenter> create(
      MembersInjector<ComnPhonePwdLoginPresenter> membersInjector) {
    return new ComnPhonePwdLoginPresenter_Factory(membersInjector);
  }
}
