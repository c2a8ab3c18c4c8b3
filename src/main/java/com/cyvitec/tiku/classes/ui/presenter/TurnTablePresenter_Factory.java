package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new TurnTablePresenter on every get(): no-arg constructor first, then field injection.
 */
public final class TurnTablePresenter_Factory implements Factory<TurnTablePresenter> {
  private final MembersInjector<TurnTablePresenter> membersInjector;

  public TurnTablePresenter_Factory(MembersInjector<TurnTablePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TurnTablePresenter get() {
    TurnTablePresenter instance = new TurnTablePresenter();
    // studyServiceApi stays null until this call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TurnTablePresenter> create(
      MembersInjector<TurnTablePresenter> membersInjector) {
    return new TurnTablePresenter_Factory(membersInjector);
  }
}
