/*
 * create wraps the constructor. injectMembers fills a GroupRankActivity through the
 * BaseTitleLoadActivity injector and then sets its rankPresenter field from a GroupRankPresenter
 * provider.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.GroupRankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for GroupRankActivity: base-class members first, then rankPresenter.
 */
public final class GroupRankActivity_MembersInjector implements MembersInjector<GroupRankActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<GroupRankPresenter> groupRankPresenterProvider;

  public GroupRankActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<GroupRankPresenter> groupRankPresenterProvider) {
    // Stored without a null check. A null argument only fails, with a NullPointerException, once
    // injectMembers runs.
    this.supertypeInjector = supertypeInjector;
    this.groupRankPresenterProvider = groupRankPresenterProvider;
  }

  @Override
  public void injectMembers(GroupRankActivity instance) {
    // A null activity is refused before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field here is rankPresenter, not presenter. The provider is called once per injected
    // activity.
    instance.rankPresenter = groupRankPresenterProvider.get();
  }

  public static MembersInjector<GroupRankActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<GroupRankPresenter> groupRankPresenterProvider) {
    return new GroupRankActivity_MembersInjector(
        supertypeInjector, groupRankPresenterProvider);
  }
}
