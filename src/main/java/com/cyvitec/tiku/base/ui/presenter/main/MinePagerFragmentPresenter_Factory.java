/*
 * Builds MinePagerFragmentPresenter instances for Dagger. get() runs the empty constructor and
 * then the members injector, so homeServiceApi stays null until injection finishes, and each get()
 * call produces a new presenter. The static create() wraps a given injector in a new factory.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MinePagerFragmentPresenter_Factory
    implements Factory<MinePagerFragmentPresenter> {
  private final MembersInjector<MinePagerFragmentPresenter> membersInjector;

  public MinePagerFragmentPresenter_Factory(
      MembersInjector<MinePagerFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MinePagerFragmentPresenter get() {
    MinePagerFragmentPresenter instance = new MinePagerFragmentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MinePagerFragmentPresenter> create(
      MembersInjector<MinePagerFragmentPresenter> membersInjector) {
    return new MinePagerFragmentPresenter_Factory(membersInjector);
  }
}
