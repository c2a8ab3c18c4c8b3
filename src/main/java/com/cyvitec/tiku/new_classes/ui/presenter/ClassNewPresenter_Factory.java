/*
 * Supplies ClassNewPresenter objects to Dagger. Each one is built with the empty constructor and
 * then run through the MembersInjector, so every get call yields a separate presenter with
 * serviceApi set.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassNewPresenter_Factory implements Factory<ClassNewPresenter> {
  private final MembersInjector<ClassNewPresenter> membersInjector;

  public ClassNewPresenter_Factory(MembersInjector<ClassNewPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassNewPresenter get() {
    ClassNewPresenter presenter = new ClassNewPresenter();
    // Without this step serviceApi would still be null when savePre starts its first request.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassNewPresenter> create(
      MembersInjector<ClassNewPresenter> membersInjector) {
    return new ClassNewPresenter_Factory(membersInjector);
  }
}
