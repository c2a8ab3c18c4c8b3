/*
 * Builds RnQueCorrectPresenter instances for dependency injection: get creates a presenter with
 * its no-argument constructor, lets the stored MembersInjector fill its injected members, and
 * returns it.
 */
package com.garrora.qingke.sdkmod.rn.ui.mistake.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("all")
public final class RnQueCorrectPresenter_Factory implements Factory<RnQueCorrectPresenter> {
  private final MembersInjector<RnQueCorrectPresenter> membersInjector;


  public RnQueCorrectPresenter_Factory(MembersInjector<RnQueCorrectPresenter> membersInjector
      ) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnQueCorrectPresenter get() {
    RnQueCorrectPresenter instance = new RnQueCorrectPresenter();
    // Injection runs after construction, so injected fields are still unset inside the presenter's
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnQueCorrectPresenter> create(
      MembersInjector<RnQueCorrectPresenter> membersInjector) {
    return new RnQueCorrectPresenter_Factory(membersInjector);
  }
}
