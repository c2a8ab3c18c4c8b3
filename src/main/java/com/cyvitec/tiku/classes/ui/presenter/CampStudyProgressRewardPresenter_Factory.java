/*
 * Builds presenter instances for the dependency graph. Each get() call constructs a new presenter
 * with its empty constructor and runs the members injector on it before returning, so callers
 * receive an object whose service field is already set. create() is a static shortcut to the
 * constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CampStudyProgressRewardPresenter_Factory
    implements Factory<CampStudyProgressRewardPresenter> {
  private final MembersInjector<CampStudyProgressRewardPresenter> membersInjector;

  public CampStudyProgressRewardPresenter_Factory(
      MembersInjector<CampStudyProgressRewardPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CampStudyProgressRewardPresenter get() {
    CampStudyProgressRewardPresenter instance = new CampStudyProgressRewardPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CampStudyProgressRewardPresenter> create(
      MembersInjector<CampStudyProgressRewardPresenter> membersInjector) {
    return new CampStudyProgressRewardPresenter_Factory(membersInjector);
  }
}
