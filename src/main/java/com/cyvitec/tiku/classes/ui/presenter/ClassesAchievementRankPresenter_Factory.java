/*
 * Builds ranking presenter instances for the dependency graph. Each get() call constructs a new
 * presenter and runs the members injector on it before returning it, so serviceApi is set when
 * callers receive it. create() is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesAchievementRankPresenter_Factory
    implements Factory<ClassesAchievementRankPresenter> {
  private final MembersInjector<ClassesAchievementRankPresenter> membersInjector;

  public ClassesAchievementRankPresenter_Factory(
      MembersInjector<ClassesAchievementRankPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassesAchievementRankPresenter get() {
    ClassesAchievementRankPresenter instance = new ClassesAchievementRankPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassesAchievementRankPresenter> create(
      MembersInjector<ClassesAchievementRankPresenter> membersInjector) {
    return new ClassesAchievementRankPresenter_Factory(membersInjector);
  }
}
