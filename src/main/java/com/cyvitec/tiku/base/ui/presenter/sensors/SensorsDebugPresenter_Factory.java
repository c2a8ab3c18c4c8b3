/*
 * Supplies SensorsDebugPresenter instances to Dagger. get builds a new presenter with the
 * no-argument constructor, then runs the given MembersInjector on it. Each call therefore returns
 * a separate, injected object. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.sensors;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SensorsDebugPresenter_Factory implements Factory<SensorsDebugPresenter> {
  private final MembersInjector<SensorsDebugPresenter> membersInjector;

  public SensorsDebugPresenter_Factory(MembersInjector<SensorsDebugPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SensorsDebugPresenter get() {
    SensorsDebugPresenter presenter = new SensorsDebugPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SensorsDebugPresenter> create(
      MembersInjector<SensorsDebugPresenter> membersInjector) {
    return new SensorsDebugPresenter_Factory(membersInjector);
  }
}
