/*
 * Builds RnAiMedalDetailPresenter instances for the dependency graph: create wraps a
 * MembersInjector, and each get call returns a new presenter with its members injected.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiMedalDetailPresenter_Factory implements Factory<RnAiMedalDetailPresenter> {
  private final MembersInjector<RnAiMedalDetailPresenter> membersInjector;

  public RnAiMedalDetailPresenter_Factory(
      MembersInjector<RnAiMedalDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiMedalDetailPresenter get() {
    RnAiMedalDetailPresenter presenter = new RnAiMedalDetailPresenter();
    // Injection follows construction, so the constructor cannot rely on injected fields.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiMedalDetailPresenter> create(
      MembersInjector<RnAiMedalDetailPresenter> membersInjector) {
    return new RnAiMedalDetailPresenter_Factory(membersInjector);
  }
}
