/*
 * Builds ClassTaskChooseConfirmPresenter objects for Dagger. Each get() call creates a new
 * presenter and passes it to the stored MembersInjector before returning it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassTaskChooseConfirmPresenter_Factory implements Factory<ClassTaskChooseConfirmPresenter> {
  private final MembersInjector<ClassTaskChooseConfirmPresenter> membersInjector;

  public ClassTaskChooseConfirmPresenter_Factory(MembersInjector<ClassTaskChooseConfirmPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTaskChooseConfirmPresenter get() {
    ClassTaskChooseConfirmPresenter presenter = new ClassTaskChooseConfirmPresenter();
    // Injection runs after construction, so serviceApi and the base-class fields are unset while
    // the constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassTaskChooseConfirmPresenter> create(MembersInjector<ClassTaskChooseConfirmPresenter> membersInjector) {
    return new ClassTaskChooseConfirmPresenter_Factory(membersInjector);
  }
}
