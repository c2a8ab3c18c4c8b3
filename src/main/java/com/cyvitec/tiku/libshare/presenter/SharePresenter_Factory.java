/*
 * Supplies SharePresenter instances: each get call builds a new presenter and runs the members
 * injector on it, so shareServiceApi is already set when the caller receives it.
 */
package com.cyvitec.tiku.libshare.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> membersInjector;

  public SharePresenter_Factory(MembersInjector<SharePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SharePresenter get() {
    SharePresenter instance = new SharePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> membersInjector) {
    return new SharePresenter_Factory(membersInjector);
  }
}
