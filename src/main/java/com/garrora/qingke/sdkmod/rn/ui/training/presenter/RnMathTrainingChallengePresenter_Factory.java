/*
 * Supplies RnMathTrainingChallengePresenter instances to Dagger. Each get() call constructs a new
 * presenter instead of reusing one, and runs the members injector passed in at creation on it
 * before returning, so every caller gets its own injected instance.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnMathTrainingChallengePresenter_Factory
    implements Factory<RnMathTrainingChallengePresenter> {
  private final MembersInjector<RnMathTrainingChallengePresenter> membersInjector;

  public RnMathTrainingChallengePresenter_Factory(
      MembersInjector<RnMathTrainingChallengePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnMathTrainingChallengePresenter get() {
    RnMathTrainingChallengePresenter presenter = new RnMathTrainingChallengePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnMathTrainingChallengePresenter> create(
      MembersInjector<RnMathTrainingChallengePresenter> membersInjector) {
    return new RnMathTrainingChallengePresenter_Factory(membersInjector);
  }
}
