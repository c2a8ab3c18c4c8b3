/*
 * Creates WorkbenchPresenter objects. get() calls the no-argument constructor and then the stored
 * members injector, so all three injected fields are set before the presenter is returned.
 * create() wraps the injector.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WorkbenchPresenter_Factory implements Factory<WorkbenchPresenter> {
  private final MembersInjector<WorkbenchPresenter> membersInjector;

  public WorkbenchPresenter_Factory(MembersInjector<WorkbenchPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WorkbenchPresenter get() {
    WorkbenchPresenter presenter = new WorkbenchPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WorkbenchPresenter> create(
      MembersInjector<WorkbenchPresenter> membersInjector) {
    return new WorkbenchPresenter_Factory(membersInjector);
  }
}
