/*
 * Builds RnWorldOutlookPresenter instances for Dagger. get constructs the presenter with its
 * no-argument constructor and runs the stored members injector on it before returning it. create
 * is a static shortcut to the constructor.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnWorldOutlookPresenter_Factory
    implements Factory<RnWorldOutlookPresenter> {
  private final MembersInjector<RnWorldOutlookPresenter> membersInjector;

  public RnWorldOutlookPresenter_Factory(
      MembersInjector<RnWorldOutlookPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RnWorldOutlookPresenter get() {
    RnWorldOutlookPresenter instance = new RnWorldOutlookPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RnWorldOutlookPresenter> create(
      MembersInjector<RnWorldOutlookPresenter> membersInjector) {
    return new RnWorldOutlookPresenter_Factory(membersInjector);
  }
}
