/*
 * Builds ClassPublishStudyTaskPresenter objects for Dagger. Each get() call creates a new
 * presenter and runs the stored MembersInjector on it before returning it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassPublishStudyTaskPresenter_Factory implements Factory<ClassPublishStudyTaskPresenter> {
  private final MembersInjector<ClassPublishStudyTaskPresenter> membersInjector;

  public ClassPublishStudyTaskPresenter_Factory(MembersInjector<ClassPublishStudyTaskPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassPublishStudyTaskPresenter get() {
    ClassPublishStudyTaskPresenter presenter = new ClassPublishStudyTaskPresenter();
    // Injection follows construction, so fields such as serviceApi are unset while the constructor
    // body runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassPublishStudyTaskPresenter> create(MembersInjector<ClassPublishStudyTaskPresenter> membersInjector) {
    return new ClassPublishStudyTaskPresenter_Factory(membersInjector);
  }
}
