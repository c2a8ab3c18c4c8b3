/*
 * Builds RnAiTrainingAnimPresenter instances for Dagger. get makes a presenter with its
 * no-argument constructor and runs the stored members injector on it before returning, so injected
 * fields are filled first. create is a static shortcut to the constructor.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiTrainingAnimPresenter_Factory
    implements Factory<RnAiTrainingAnimPresenter> {
  private final MembersInjector<RnAiTrainingAnimPresenter> membersInjector;

  public RnAiTrainingAnimPresenter_Factory(
      MembersInjector<RnAiTrainingAnimPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiTrainingAnimPresenter get() {
    RnAiTrainingAnimPresenter instance = new RnAiTrainingAnimPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnAiTrainingAnimPresenter> create(
      MembersInjector<RnAiTrainingAnimPresenter> membersInjector) {
    return new RnAiTrainingAnimPresenter_Factory(membersInjector);
  }
}
