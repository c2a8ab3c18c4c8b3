/*
 * Dagger factory for MakeStudyPlanPresenter: each get() call constructs a new presenter and runs
 * the members injector on it before returning it.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MakeStudyPlanPresenter_Factory implements Factory<MakeStudyPlanPresenter> {
  private final MembersInjector<MakeStudyPlanPresenter> membersInjector;

  public MakeStudyPlanPresenter_Factory(
      MembersInjector<MakeStudyPlanPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MakeStudyPlanPresenter get() {
    MakeStudyPlanPresenter instance = new MakeStudyPlanPresenter();
    // The presenter is returned only after its injected fields have been set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MakeStudyPlanPresenter> create(
      MembersInjector<MakeStudyPlanPresenter> membersInjector) {
    return new MakeStudyPlanPresenter_Factory(membersInjector);
  }
}
