/*
 * Dagger factory for ModifyStudyPlanPresenter: each get() call constructs a new presenter, runs
 * the members injector on it, and returns it.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ModifyStudyPlanPresenter_Factory implements Factory<ModifyStudyPlanPresenter> {
  private final MembersInjector<ModifyStudyPlanPresenter> membersInjector;

  public ModifyStudyPlanPresenter_Factory(
      MembersInjector<ModifyStudyPlanPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ModifyStudyPlanPresenter get() {
    ModifyStudyPlanPresenter instance = new ModifyStudyPlanPresenter();
    membersInjector.injectMembers(instance);
    // Returned only after injection has finished.
    return instance;
  }

  public static Factory<ModifyStudyPlanPresenter> create(
      MembersInjector<ModifyStudyPlanPresenter> membersInjector) {
    return new ModifyStudyPlanPresenter_Factory(membersInjector);
  }
}
