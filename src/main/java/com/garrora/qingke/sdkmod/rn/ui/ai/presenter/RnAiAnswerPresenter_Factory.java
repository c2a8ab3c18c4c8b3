/*
 * Dagger Factory that builds RnAiAnswerPresenter instances: get calls the no-argument constructor,
 * then hands the new object to the members injector before returning it.
 */
package com.garrora.qingke.sdkmod.rn.ui.ai.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RnAiAnswerPresenter_Factory implements Factory<RnAiAnswerPresenter> {
  private final MembersInjector<RnAiAnswerPresenter> membersInjector;

  public RnAiAnswerPresenter_Factory(MembersInjector<RnAiAnswerPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiAnswerPresenter get() {
    RnAiAnswerPresenter instance = new RnAiAnswerPresenter();
    // This must follow construction because member injection fills fields on an existing instance;
    // skipping it would leave any injected fields unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnAiAnswerPresenter> create(
      MembersInjector<RnAiAnswerPresenter> membersInjector) {
    return new RnAiAnswerPresenter_Factory(membersInjector);
  }
}
