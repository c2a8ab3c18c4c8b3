/*
 * Supplies RnMathTrainingResultPresenter instances to Dagger. Every get() makes a new presenter
 * with the no-argument constructor and runs the stored members injector on it before returning, so
 * injected fields are set first.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnMathTrainingResultPresenter_Factory
    implements Factory<RnMathTrainingResultPresenter> {
  private final MembersInjector<RnMathTrainingResultPresenter> membersInjector;

  public RnMathTrainingResultPresenter_Factory(
      MembersInjector<RnMathTrainingResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnMathTrainingResultPresenter get() {
    RnMathTrainingResultPresenter presenter = new RnMathTrainingResultPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as calling the constructor: wraps the given injector in a new factory.
   */
  public static Factory<RnMathTrainingResultPresenter> create(
      MembersInjector<RnMathTrainingResultPresenter> membersInjector) {
    return new RnMathTrainingResultPresenter_Factory(membersInjector);
  }
}
