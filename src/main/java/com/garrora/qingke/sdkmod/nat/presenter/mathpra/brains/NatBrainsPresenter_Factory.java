/*
 * Dagger factory for NatBrainsPresenter. get creates a presenter, whose constructor presets
 * courseSubmitInfo, then applies the members injector and returns it. create wraps an injector in
 * a new factory.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.brains;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatBrainsPresenter_Factory implements Factory<NatBrainsPresenter> {
  private final MembersInjector<NatBrainsPresenter> natBrainsPresenterMembersInjector;

  public NatBrainsPresenter_Factory(
      MembersInjector<NatBrainsPresenter> natBrainsPresenterMembersInjector) {
    this.natBrainsPresenterMembersInjector = natBrainsPresenterMembersInjector;
  }

  @Override
  public NatBrainsPresenter get() {
    NatBrainsPresenter presenter = new NatBrainsPresenter();
    // Injection happens after construction, so the constructor's courseSubmitInfo defaults are
    // already in place when members are injected.
    natBrainsPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NatBrainsPresenter> create(
      MembersInjector<NatBrainsPresenter> natBrainsPresenterMembersInjector) {
    return new NatBrainsPresenter_Factory(natBrainsPresenterMembersInjector);
  }
}
