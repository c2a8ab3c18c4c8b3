/*
 * Supplies NetDiagnosisPresenter instances to Dagger. get creates a presenter with the no-argument
 * constructor and runs the MembersInjector on it, so each call returns a fresh, injected object.
 * create is a static wrapper around the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NetDiagnosisPresenter_Factory
    implements Factory<NetDiagnosisPresenter> {
  private final MembersInjector<NetDiagnosisPresenter> membersInjector;

  public NetDiagnosisPresenter_Factory(
      MembersInjector<NetDiagnosisPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NetDiagnosisPresenter get() {
    NetDiagnosisPresenter presenter = new NetDiagnosisPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NetDiagnosisPresenter> create(
      MembersInjector<NetDiagnosisPresenter> membersInjector) {
    return new NetDiagnosisPresenter_Factory(membersInjector);
  }
}
