/*
 * Provides ClassUserInfoFillInPresenter objects to Dagger. get builds a new presenter with the
 * no-argument constructor and then runs the MembersInjector on it, so the returned object already
 * has serviceApi and its base-class fields set. Observer registration does not happen here; it
 * starts only when attachView is called.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassUserInfoFillInPresenter_Factory implements Factory<ClassUserInfoFillInPresenter> {
  private final MembersInjector<ClassUserInfoFillInPresenter> membersInjector;

  public ClassUserInfoFillInPresenter_Factory(
      MembersInjector<ClassUserInfoFillInPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassUserInfoFillInPresenter get() {
    ClassUserInfoFillInPresenter presenter = new ClassUserInfoFillInPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassUserInfoFillInPresenter> create(
      MembersInjector<ClassUserInfoFillInPresenter> membersInjector) {
    return new ClassUserInfoFillInPresenter_Factory(membersInjector);
  }
}
