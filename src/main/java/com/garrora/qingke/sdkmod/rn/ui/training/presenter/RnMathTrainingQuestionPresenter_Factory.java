/*
 * Supplies RnMathTrainingQuestionPresenter instances to Dagger. get() creates a new presenter on
 * every call, applies the members injector given to create or to the constructor, and only then
 * returns it, so no caller receives an instance before injection.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnMathTrainingQuestionPresenter_Factory
    implements Factory<RnMathTrainingQuestionPresenter> {
  private final MembersInjector<RnMathTrainingQuestionPresenter> membersInjector;

  public RnMathTrainingQuestionPresenter_Factory(
      MembersInjector<RnMathTrainingQuestionPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnMathTrainingQuestionPresenter get() {
    RnMathTrainingQuestionPresenter presenter = new RnMathTrainingQuestionPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnMathTrainingQuestionPresenter> create(
      MembersInjector<RnMathTrainingQuestionPresenter> membersInjector) {
    return new RnMathTrainingQuestionPresenter_Factory(membersInjector);
  }
}
