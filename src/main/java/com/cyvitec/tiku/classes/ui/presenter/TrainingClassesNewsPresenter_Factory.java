package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new TrainingClassesNewsPresenter on every get(): no-arg constructor first, then field
 * injection.
 */
public final class TrainingClassesNewsPresenter_Factory implements Factory<TrainingClassesNewsPresenter> {
  private final MembersInjector<TrainingClassesNewsPresenter> membersInjector;

  public TrainingClassesNewsPresenter_Factory(
      MembersInjector<TrainingClassesNewsPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public TrainingClassesNewsPresenter get() {
    TrainingClassesNewsPresenter instance = new TrainingClassesNewsPresenter();
    // The service fields stay null until this call, so the instance is only returned after it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TrainingClassesNewsPresenter> create(
      MembersInjector<TrainingClassesNewsPresenter> membersInjector) {
    return new TrainingClassesNewsPresenter_Factory(membersInjector);
  }
}
