/*
 * Builds UpdateGradePresenter objects on demand. Each get call constructs a new presenter with its
 * no-argument constructor, then runs the stored members injector so both injected fields are set.
 */
package com.cyvitec.tiku.base.ui.presenter.common;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UpdateGradePresenter_Factory implements Factory<UpdateGradePresenter> {
  private final MembersInjector<UpdateGradePresenter> membersInjector;

  public UpdateGradePresenter_Factory(MembersInjector<UpdateGradePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UpdateGradePresenter get() {
    UpdateGradePresenter instance = new UpdateGradePresenter();
    // Injection follows construction, so the injected fields are still null while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UpdateGradePresenter> create(
      MembersInjector<UpdateGradePresenter> membersInjector) {
    return new UpdateGradePresenter_Factory(membersInjector);
  }
}
