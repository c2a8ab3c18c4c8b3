/*
 * Creates CompleteInfoPresenter instances for Dagger. get() builds a new presenter with its empty
 * constructor and then has the stored members injector fill its fields, so each call returns a
 * separate, fully injected presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CompleteInfoPresenter_Factory implements Factory<CompleteInfoPresenter> {
  private final MembersInjector<CompleteInfoPresenter> membersInjector;

  public CompleteInfoPresenter_Factory(MembersInjector<CompleteInfoPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CompleteInfoPresenter get() {
    CompleteInfoPresenter instance = new CompleteInfoPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompleteInfoPresenter> create(
      MembersInjector<CompleteInfoPresenter> membersInjector) {
    return new CompleteInfoPresenter_Factory(membersInjector);
  }
}
