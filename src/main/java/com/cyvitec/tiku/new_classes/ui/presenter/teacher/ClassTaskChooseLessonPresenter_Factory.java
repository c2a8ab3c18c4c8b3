/*
 * Builds a fresh ClassTaskChooseLessonPresenter each time Dagger asks for one. It calls the
 * no-argument constructor, then hands the object to the members injector so its fields are filled
 * before anyone receives it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Presenter 选择课节
 */

public final class ClassTaskChooseLessonPresenter_Factory implements Factory<ClassTaskChooseLessonPresenter> {

  private final MembersInjector<ClassTaskChooseLessonPresenter> membersInjector;

  public ClassTaskChooseLessonPresenter_Factory(
          MembersInjector<ClassTaskChooseLessonPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassTaskChooseLessonPresenter get() {
    ClassTaskChooseLessonPresenter presenter = new ClassTaskChooseLessonPresenter();
    // Injection must happen before the return, otherwise callers would get a presenter whose
    // serviceApi is still null.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassTaskChooseLessonPresenter> create(
          MembersInjector<ClassTaskChooseLessonPresenter> membersInjector) {
    return new ClassTaskChooseLessonPresenter_Factory(membersInjector);
  }
}
