/*
 * Supplies EngWordCardPresenter instances for injection. get() builds a new presenter with its
 * no-argument constructor and then passes it to the members injector, so each call returns a
 * separate object. create wraps an injector in a new factory.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EngWordCardPresenter_Factory implements Factory<EngWordCardPresenter> {
  private final MembersInjector<EngWordCardPresenter> membersInjector;

  public EngWordCardPresenter_Factory(MembersInjector<EngWordCardPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public EngWordCardPresenter get() {
    EngWordCardPresenter presenter = new EngWordCardPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<EngWordCardPresenter> create(
      MembersInjector<EngWordCardPresenter> membersInjector) {
    return new EngWordCardPresenter_Factory(membersInjector);
  }
}
