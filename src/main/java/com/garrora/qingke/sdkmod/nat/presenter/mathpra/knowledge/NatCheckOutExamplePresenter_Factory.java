/*
 * Dagger factory for the presenter. Each get() call builds a new instance with the no-argument
 * constructor and then runs the members injector on it.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatCheckOutExamplePresenter_Factory implements Factory<NatCheckOutExamplePresenter> {
  private final MembersInjector<NatCheckOutExamplePresenter> membersInjector;

  public NatCheckOutExamplePresenter_Factory(
      MembersInjector<NatCheckOutExamplePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatCheckOutExamplePresenter get() {
    NatCheckOutExamplePresenter instance = new NatCheckOutExamplePresenter();
    // Injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatCheckOutExamplePresenter> create(
      MembersInjector<NatCheckOutExamplePresenter> membersInjector) {
    return new NatCheckOutExamplePresenter_Factory(membersInjector);
  }
}
