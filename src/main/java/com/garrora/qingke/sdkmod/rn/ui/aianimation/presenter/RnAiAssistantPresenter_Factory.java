/*
 * Builds RnAiAssistantPresenter instances for the dependency graph: create wraps a MembersInjector
 * in a factory, and each get call returns a fresh presenter.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiAssistantPresenter_Factory implements Factory<RnAiAssistantPresenter> {
  private final MembersInjector<RnAiAssistantPresenter> membersInjector;

  public RnAiAssistantPresenter_Factory(MembersInjector<RnAiAssistantPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiAssistantPresenter get() {
    RnAiAssistantPresenter presenter = new RnAiAssistantPresenter();
    // Members are injected only after the constructor returns, so injected fields are unset inside
    // the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnAiAssistantPresenter> create(
      MembersInjector<RnAiAssistantPresenter> membersInjector) {
    return new RnAiAssistantPresenter_Factory(membersInjector);
  }
}
