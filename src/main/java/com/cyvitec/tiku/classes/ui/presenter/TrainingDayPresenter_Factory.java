package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new TrainingDayPresenter on every get(): no-arg constructor first, then field
 * injection.
 */
public final class TrainingDayPresenter_Factory implements Factory<TrainingDayPresenter> {
  private final MembersInjector<TrainingDayPresenter> membersInjector;

  public TrainingDayPresenter_Factory(MembersInjector<TrainingDayPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TrainingDayPresenter get() {
    TrainingDayPresenter instance = new TrainingDayPresenter();
    // studyServiceApi stays null until this call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TrainingDayPresenter> create(
      MembersInjector<TrainingDayPresenter> membersInjector) {
    return new TrainingDayPresenter_Factory(membersInjector);
  }
}
