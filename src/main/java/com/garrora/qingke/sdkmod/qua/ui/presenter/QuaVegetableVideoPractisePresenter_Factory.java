/*
 * A Dagger factory for the video practice presenter. Each get() builds a new
 * QuaVegetableVideoPractisePresenter with its no-argument constructor, then runs the given
 * MembersInjector on it.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QuaVegetableVideoPractisePresenter_Factory implements Factory<QuaVegetableVideoPractisePresenter> {
  private final MembersInjector<QuaVegetableVideoPractisePresenter> membersInjector;

  public QuaVegetableVideoPractisePresenter_Factory(
      MembersInjector<QuaVegetableVideoPractisePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QuaVegetableVideoPractisePresenter get() {
    QuaVegetableVideoPractisePresenter instance = new QuaVegetableVideoPractisePresenter();
    // Injection runs after construction, so members are still unset while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuaVegetableVideoPractisePresenter> create(
      MembersInjector<QuaVegetableVideoPractisePresenter> membersInjector) {
    return new QuaVegetableVideoPractisePresenter_Factory(membersInjector);
  }
}
