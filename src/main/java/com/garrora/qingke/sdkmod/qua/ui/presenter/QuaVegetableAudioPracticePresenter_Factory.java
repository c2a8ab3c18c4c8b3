/*
 * A Dagger factory for the audio practice presenter. Each get() builds a new
 * QuaVegetableAudioPracticePresenter with its no-argument constructor, then runs the given
 * MembersInjector on it.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QuaVegetableAudioPracticePresenter_Factory implements Factory<QuaVegetableAudioPracticePresenter> {
  private final MembersInjector<QuaVegetableAudioPracticePresenter> membersInjector;

  public QuaVegetableAudioPracticePresenter_Factory(MembersInjector<QuaVegetableAudioPracticePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QuaVegetableAudioPracticePresenter get() {
    QuaVegetableAudioPracticePresenter instance = new QuaVegetableAudioPracticePresenter();
    // Injection runs after construction, so members are still unset while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuaVegetableAudioPracticePresenter> create(
      MembersInjector<QuaVegetableAudioPracticePresenter> membersInjector) {
    return new QuaVegetableAudioPracticePresenter_Factory(membersInjector);
  }
}
