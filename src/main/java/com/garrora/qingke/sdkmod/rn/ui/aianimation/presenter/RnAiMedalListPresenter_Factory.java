/*
 * Builds RnAiMedalListPresenter instances for the dependency graph: create wraps a MembersInjector
 * in a factory, and each get call returns a new instance.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiMedalListPresenter_Factory implements Factory<RnAiMedalListPresenter> {
  private final MembersInjector<RnAiMedalListPresenter> membersInjector;

  public RnAiMedalListPresenter_Factory(MembersInjector<RnAiMedalListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiMedalListPresenter get() {
    RnAiMedalListPresenter presenter = new RnAiMedalListPresenter();
    // The injector runs once on each new presenter, after its constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiMedalListPresenter> create(
      MembersInjector<RnAiMedalListPresenter> membersInjector) {
    return new RnAiMedalListPresenter_Factory(membersInjector);
  }
}
