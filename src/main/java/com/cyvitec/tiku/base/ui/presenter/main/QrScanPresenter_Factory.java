/*
 * Creates QrScanPresenter objects on request: get constructs a fresh presenter and runs the
 * members injector on it before returning it, so callers receive it with homeService already set.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QrScanPresenter_Factory implements Factory<QrScanPresenter> {
  private final MembersInjector<QrScanPresenter> membersInjector;

  public QrScanPresenter_Factory(MembersInjector<QrScanPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QrScanPresenter get() {
    QrScanPresenter instance = new QrScanPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QrScanPresenter> create(MembersInjector<QrScanPresenter> membersInjector) {
    return new QrScanPresenter_Factory(membersInjector);
  }
}
