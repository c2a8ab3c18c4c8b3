/*
 * Builds RnAiTrainingQuestionPresenter instances for Dagger. get calls the no-argument
 * constructor, then lets the stored members injector fill fields before returning the presenter.
 * create wraps the constructor statically, and each get call yields a new instance.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiTrainingQuestionPresenter_Factory
    implements Factory<RnAiTrainingQuestionPresenter> {
  private final MembersInjector<RnAiTrainingQuestionPresenter> membersInjector;

  public RnAiTrainingQuestionPresenter_Factory(
      MembersInjector<RnAiTrainingQuestionPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnAiTrainingQuestionPresenter get() {
    RnAiTrainingQuestionPresenter instance = new RnAiTrainingQuestionPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnAiTrainingQuestionPresenter> create(
      MembersInjector<RnAiTrainingQuestionPresenter> membersInjector) {
    return new RnAiTrainingQuestionPresenter_Factory(membersInjector);
  }
}
