/*
 * Supplies RnMathTrainingAnimPresenter instances to Dagger. Each get() builds a new presenter with
 * the no-argument constructor and hands it to the stored members injector before returning it, so
 * injected fields are filled by the time a caller sees it.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnMathTrainingAnimPresenter_Factory
    implements Factory<RnMathTrainingAnimPresenter> {
  private final MembersInjector<RnMathTrainingAnimPresenter> membersInjector;

  public RnMathTrainingAnimPresenter_Factory(
      MembersInjector<RnMathTrainingAnimPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnMathTrainingAnimPresenter get() {
    RnMathTrainingAnimPresenter presenter = new RnMathTrainingAnimPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnMathTrainingAnimPresenter> create(
      MembersInjector<RnMathTrainingAnimPresenter> membersInjector) {
    return new RnMathTrainingAnimPresenter_Factory(membersInjector);
  }
}
