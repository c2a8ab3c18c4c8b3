/*
 * Dagger factory that builds RnLiveAICoursePresenter: get creates the presenter with its
 * no-argument constructor, then has the supplied MembersInjector fill its injected members before
 * returning it, so every call yields a new, fully injected instance; create is a static shortcut
 * to the constructor.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnLiveAICoursePresenter_Factory
    implements Factory<RnLiveAICoursePresenter> {
  private final MembersInjector<RnLiveAICoursePresenter> rnLiveAICoursePresenterMembersInjector;

  public RnLiveAICoursePresenter_Factory(
      MembersInjector<RnLiveAICoursePresenter> rnLiveAICoursePresenterMembersInjector) {
    this.rnLiveAICoursePresenterMembersInjector = rnLiveAICoursePresenterMembersInjector;
  }

  @Override
  public RnLiveAICoursePresenter get() {
    RnLiveAICoursePresenter presenter = new RnLiveAICoursePresenter();
    rnLiveAICoursePresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnLiveAICoursePresenter> create(
      MembersInjector<RnLiveAICoursePresenter> rnLiveAICoursePresenterMembersInjector) {
    return new RnLiveAICoursePresenter_Factory(rnLiveAICoursePresenterMembersInjector);
  }
}
