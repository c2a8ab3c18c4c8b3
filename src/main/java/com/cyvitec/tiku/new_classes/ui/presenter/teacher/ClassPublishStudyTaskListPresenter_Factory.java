/*
 * Builds ClassPublishStudyTaskListPresenter objects for Dagger. Each get() call creates a new
 * presenter with the no-argument constructor. It then passes the presenter to the stored
 * MembersInjector, so the caller receives it with its injected fields already set.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassPublishStudyTaskListPresenter_Factory implements Factory<ClassPublishStudyTaskListPresenter> {
  private final MembersInjector<ClassPublishStudyTaskListPresenter> membersInjector;

  public ClassPublishStudyTaskListPresenter_Factory(MembersInjector<ClassPublishStudyTaskListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassPublishStudyTaskListPresenter get() {
    ClassPublishStudyTaskListPresenter presenter = new ClassPublishStudyTaskListPresenter();
    // Fields are injected only after the constructor returns, so they are still unset while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassPublishStudyTaskListPresenter> create(MembersInjector<ClassPublishStudyTaskListPresenter> membersInjector) {
    return new ClassPublishStudyTaskListPresenter_Factory(membersInjector);
  }
}
