/*
 * Builds RnAiCourseRewardPresenter instances for the dependency graph: create wraps a
 * MembersInjector, and each get call returns a new presenter with its members injected.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiCourseRewardPresenter_Factory implements Factory<RnAiCourseRewardPresenter> {
  private final MembersInjector<RnAiCourseRewardPresenter> membersInjector;

  public RnAiCourseRewardPresenter_Factory(
      MembersInjector<RnAiCourseRewardPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiCourseRewardPresenter get() {
    RnAiCourseRewardPresenter presenter = new RnAiCourseRewardPresenter();
    // Injection happens after construction, so the presenter's constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiCourseRewardPresenter> create(
      MembersInjector<RnAiCourseRewardPresenter> membersInjector) {
    return new RnAiCourseRewardPresenter_Factory(membersInjector);
  }
}
