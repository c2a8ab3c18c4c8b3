/*
 * Supplies presenter instances to the injector: each get() builds a new presenter with its
 * no-argument constructor and then has the stored members injector fill its injected fields. The
 * static create method wraps a given injector in a new factory.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter.mistake;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComMistakenQuePresenter_Factory implements Factory<ComMistakenQuePresenter> {
  private final MembersInjector<ComMistakenQuePresenter> membersInjector;

  public ComMistakenQuePresenter_Factory(
      MembersInjector<ComMistakenQuePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComMistakenQuePresenter get() {
    ComMistakenQuePresenter instance = new ComMistakenQuePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComMistakenQuePresenter> create(
      MembersInjector<ComMistakenQuePresenter> membersInjector) {
    return new ComMistakenQuePresenter_Factory(membersInjector);
  }
}
