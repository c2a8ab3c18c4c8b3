/*
 * Dagger factory for ClassChangeClassNamePresenter: each get call constructs a new presenter with
 * the no-arg constructor and passes it through the members injector before returning it, so the
 * caller receives an instance whose serviceApi is already set.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassChangeClassNamePresenter_Factory implements Factory<ClassChangeClassNamePresenter> {
  private final MembersInjector<ClassChangeClassNamePresenter> membersInjector;

  public ClassChangeClassNamePresenter_Factory(
      MembersInjector<ClassChangeClassNamePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassChangeClassNamePresenter get() {
    ClassChangeClassNamePresenter presenter = new ClassChangeClassNamePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static creation helper, equivalent to calling the constructor with the same injector.
   */
  public static Factory<ClassChangeClassNamePresenter> create(
      MembersInjector<ClassChangeClassNamePresenter> membersInjector) {
    return new ClassChangeClassNamePresenter_Factory(membersInjector);
  }
}
