/*
 * Builds ClassDetailPresenter instances for Dagger. get creates a presenter with its empty
 * constructor and runs the stored members injector on it before returning it, so each call yields
 * a new, injected presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassDetailPresenter_Factory implements Factory<ClassDetailPresenter> {
  private final MembersInjector<ClassDetailPresenter> membersInjector;

  public ClassDetailPresenter_Factory(MembersInjector<ClassDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassDetailPresenter get() {
    ClassDetailPresenter presenter = new ClassDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassDetailPresenter> create(
      MembersInjector<ClassDetailPresenter> membersInjector) {
    return new ClassDetailPresenter_Factory(membersInjector);
  }
}
