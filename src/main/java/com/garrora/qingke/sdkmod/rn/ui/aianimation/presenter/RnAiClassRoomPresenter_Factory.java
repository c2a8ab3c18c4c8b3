/*
 * Builds RnAiClassRoomPresenter instances for the dependency graph: create wraps a MembersInjector
 * in a factory, and each get call returns a new instance.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiClassRoomPresenter_Factory implements Factory<RnAiClassRoomPresenter> {
  private final MembersInjector<RnAiClassRoomPresenter> membersInjector;

  public RnAiClassRoomPresenter_Factory(MembersInjector<RnAiClassRoomPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiClassRoomPresenter get() {
    RnAiClassRoomPresenter presenter = new RnAiClassRoomPresenter();
    // The injector runs after the no-argument constructor, so injected fields are unset during
    // construction.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiClassRoomPresenter> create(
      MembersInjector<RnAiClassRoomPresenter> membersInjector) {
    return new RnAiClassRoomPresenter_Factory(membersInjector);
  }
}
