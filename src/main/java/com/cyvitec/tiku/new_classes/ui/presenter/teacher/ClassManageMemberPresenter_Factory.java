/*
 * Dagger factory for ClassManageMemberPresenter: get creates the presenter through its public
 * no-arg constructor, hands it to the members injector, and returns it. A new instance is made on
 * every call.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassManageMemberPresenter_Factory implements Factory<ClassManageMemberPresenter> {
  private final MembersInjector<ClassManageMemberPresenter> membersInjector;

  public ClassManageMemberPresenter_Factory(
      MembersInjector<ClassManageMemberPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassManageMemberPresenter get() {
    ClassManageMemberPresenter presenter = new ClassManageMemberPresenter();
    // Without this step, serviceApi and the base presenter's injected fields would stay unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassManageMemberPresenter> create(
      MembersInjector<ClassManageMemberPresenter> membersInjector) {
    return new ClassManageMemberPresenter_Factory(membersInjector);
  }
}
