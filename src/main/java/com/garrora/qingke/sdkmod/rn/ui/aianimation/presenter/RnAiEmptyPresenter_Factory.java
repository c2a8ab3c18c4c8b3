/*
 * Builds RnAiEmptyPresenter instances for the dependency graph: create wraps a MembersInjector in
 * a factory, and each get call returns a new instance.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiEmptyPresenter_Factory implements Factory<RnAiEmptyPresenter> {
  private final MembersInjector<RnAiEmptyPresenter> membersInjector;

  public RnAiEmptyPresenter_Factory(MembersInjector<RnAiEmptyPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiEmptyPresenter get() {
    RnAiEmptyPresenter presenter = new RnAiEmptyPresenter();
    // The injector runs once per instance, right after the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiEmptyPresenter> create(
      MembersInjector<RnAiEmptyPresenter> membersInjector) {
    return new RnAiEmptyPresenter_Factory(membersInjector);
  }
}
