/*
 * Supplies the presenter for injection. Each get() builds a new presenter with the no-argument
 * constructor, then runs the members injector on it, so injected members are filled before it is
 * returned. create() only wraps the given injector.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QuaDinosaurExampleDetailsPresenter_Factory implements Factory<QuaDinosaurExampleDetailsPresenter> {
  private final MembersInjector<QuaDinosaurExampleDetailsPresenter> membersInjector;

  public QuaDinosaurExampleDetailsPresenter_Factory(
      MembersInjector<QuaDinosaurExampleDetailsPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QuaDinosaurExampleDetailsPresenter get() {
    QuaDinosaurExampleDetailsPresenter instance = new QuaDinosaurExampleDetailsPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuaDinosaurExampleDetailsPresenter> create(
      MembersInjector<QuaDinosaurExampleDetailsPresenter> membersInjector) {
    return new QuaDinosaurExampleDetailsPresenter_Factory(membersInjector);
  }
}
