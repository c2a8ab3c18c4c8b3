/*
 * Builds RnAiMathTrainingResultPresenter instances for the dependency graph: create wraps a
 * MembersInjector in a factory, and each get call returns a new presenter rather than a shared
 * one.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiMathTrainingResultPresenter_Factory implements Factory<RnAiMathTrainingResultPresenter> {
  private final MembersInjector<RnAiMathTrainingResultPresenter> membersInjector;

  public RnAiMathTrainingResultPresenter_Factory(
      MembersInjector<RnAiMathTrainingResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiMathTrainingResultPresenter get() {
    RnAiMathTrainingResultPresenter presenter = new RnAiMathTrainingResultPresenter();
    // The injector runs on each new instance after the no-argument constructor, so injected fields
    // are unavailable during construction.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiMathTrainingResultPresenter> create(
      MembersInjector<RnAiMathTrainingResultPresenter> membersInjector) {
    return new RnAiMathTrainingResultPresenter_Factory(membersInjector);
  }
}
