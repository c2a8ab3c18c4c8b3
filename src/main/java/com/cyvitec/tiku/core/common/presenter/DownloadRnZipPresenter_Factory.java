/*
 * Dagger factory: get builds a new DownloadRnZipPresenter on each call and runs the members
 * injector on it, which fills serviceApi. create wraps a given injector in a factory.
 */
package com.cyvitec.tiku.core.common.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DownloadRnZipPresenter_Factory implements Factory<DownloadRnZipPresenter> {
  private final MembersInjector<DownloadRnZipPresenter> membersInjector;

  public DownloadRnZipPresenter_Factory(MembersInjector<DownloadRnZipPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadRnZipPresenter get() {
    // serviceApi is still null at this point; the injection on the next line fills it.
    DownloadRnZipPresenter instance = new DownloadRnZipPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadRnZipPresenter> create(MembersInjector<DownloadRnZipPresenter> membersInjector) {
    return new DownloadRnZipPresenter_Factory(membersInjector);
  }
}
