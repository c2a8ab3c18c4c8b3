/*
 * Dagger factory for NatLiveResultPresenter. get builds a presenter with the no-argument
 * constructor, runs the supplied members injector on it, and returns it. create wraps an injector
 * in a new factory.
 */
package com.garrora.qingke.sdkmod.nat.presenter.live;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatLiveResultPresenter_Factory implements Factory<NatLiveResultPresenter> {
  private final MembersInjector<NatLiveResultPresenter> natLiveResultPresenterMembersInjector;

  public NatLiveResultPresenter_Factory(
      MembersInjector<NatLiveResultPresenter> natLiveResultPresenterMembersInjector) {
    this.natLiveResultPresenterMembersInjector = natLiveResultPresenterMembersInjector;
  }

  @Override
  public NatLiveResultPresenter get() {
    NatLiveResultPresenter presenter = new NatLiveResultPresenter();
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    natLiveResultPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NatLiveResultPresenter> create(
      MembersInjector<NatLiveResultPresenter> natLiveResultPresenterMembersInjector) {
    return new NatLiveResultPresenter_Factory(natLiveResultPresenterMembersInjector);
  }
}
