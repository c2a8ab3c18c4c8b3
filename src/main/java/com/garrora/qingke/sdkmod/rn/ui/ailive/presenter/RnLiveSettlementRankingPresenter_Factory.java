/*
 * Dagger factory for RnLiveSettlementRankingPresenter: each get call constructs a new presenter
 * with the no-argument constructor and runs the held MembersInjector on it before returning it.
 * create is a static way to build the factory around that injector.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnLiveSettlementRankingPresenter_Factory
    implements Factory<RnLiveSettlementRankingPresenter> {
  private final MembersInjector<RnLiveSettlementRankingPresenter>
      rnLiveSettlementRankingPresenterMembersInjector;

  public RnLiveSettlementRankingPresenter_Factory(
      MembersInjector<RnLiveSettlementRankingPresenter>
          rnLiveSettlementRankingPresenterMembersInjector) {
    this.rnLiveSettlementRankingPresenterMembersInjector =
        rnLiveSettlementRankingPresenterMembersInjector;
  }

  @Override
  public RnLiveSettlementRankingPresenter get() {
    RnLiveSettlementRankingPresenter presenter = new RnLiveSettlementRankingPresenter();
    // Injection runs after construction and before return, so callers never see a presenter with
    // unset injected fields.
    rnLiveSettlementRankingPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RnLiveSettlementRankingPresenter> create(
      MembersInjector<RnLiveSettlementRankingPresenter>
          rnLiveSettlementRankingPresenterMembersInjector) {
    return new RnLiveSettlementRankingPresenter_Factory(
        rnLiveSettlementRankingPresenterMembersInjector);
  }
}
