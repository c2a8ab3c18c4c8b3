/*
 * Supplies MoeStudyRankPresenter for dependency injection. Each get() builds a new presenter with
 * the no-argument constructor, then has the stored MembersInjector fill its injected members, so
 * every call returns a distinct instance.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MoeStudyRankPresenter_Factory implements Factory<MoeStudyRankPresenter> {
  private final MembersInjector<MoeStudyRankPresenter> membersInjector;

  public MoeStudyRankPresenter_Factory(
      MembersInjector<MoeStudyRankPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MoeStudyRankPresenter get() {
    MoeStudyRankPresenter instance = new MoeStudyRankPresenter();
    // Injection runs after construction, so injected members are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MoeStudyRankPresenter> create(
      MembersInjector<MoeStudyRankPresenter> membersInjector) {
    return new MoeStudyRankPresenter_Factory(membersInjector);
  }
}
