/*
 * Builds ClassHomePresenter objects for Dagger. get creates a new presenter with the no-argument
 * constructor and then fills its injected fields through the supplied MembersInjector, so each
 * call returns a separate, fully injected object.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassHomePresenter_Factory implements Factory<ClassHomePresenter> {
  private final MembersInjector<ClassHomePresenter> membersInjector;

  public ClassHomePresenter_Factory(MembersInjector<ClassHomePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassHomePresenter get() {
    ClassHomePresenter presenter = new ClassHomePresenter();
    // Field injection has to follow construction; without it serviceApi stays null and
    // checkInviteCode has no service to call.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ClassHomePresenter> create(
      MembersInjector<ClassHomePresenter> membersInjector) {
    return new ClassHomePresenter_Factory(membersInjector);
  }
}
