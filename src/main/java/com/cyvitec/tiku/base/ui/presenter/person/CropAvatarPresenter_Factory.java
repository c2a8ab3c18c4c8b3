/*
 * Creates CropAvatarPresenter instances for Dagger. get() builds a new presenter with its empty
 * constructor and runs the stored members injector on it, so each call yields a separate instance
 * whose injected fields are filled.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CropAvatarPresenter_Factory implements Factory<CropAvatarPresenter> {
  private final MembersInjector<CropAvatarPresenter> membersInjector;

  public CropAvatarPresenter_Factory(MembersInjector<CropAvatarPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CropAvatarPresenter get() {
    CropAvatarPresenter instance = new CropAvatarPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CropAvatarPresenter> create(
      MembersInjector<CropAvatarPresenter> membersInjector) {
    return new CropAvatarPresenter_Factory(membersInjector);
  }
}
