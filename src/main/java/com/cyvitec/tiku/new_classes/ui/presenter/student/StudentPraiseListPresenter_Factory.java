/*
 * Builds StudentPraiseListPresenter objects. get() creates each one through the package-private
 * no-argument constructor and then runs the members injector on it. That sets serviceApi and the
 * inherited base members before the presenter is returned.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudentPraiseListPresenter_Factory
    implements Factory<StudentPraiseListPresenter> {
  private final MembersInjector<StudentPraiseListPresenter> membersInjector;

  public StudentPraiseListPresenter_Factory(
      MembersInjector<StudentPraiseListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StudentPraiseListPresenter get() {
    // The factory sits in the presenter's package, which lets it call the package-private
    // constructor.
    StudentPraiseListPresenter instance = new StudentPraiseListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns a new factory wrapping the given members injector. The injector is used on each
   * instance that get() creates.
   */
  public static Factory<StudentPraiseListPresenter> create(
      MembersInjector<StudentPraiseListPresenter> membersInjector) {
    return new StudentPraiseListPresenter_Factory(membersInjector);
  }
}
