/*
 * Supplies GroupRankPresenter instances for Dagger. Each get() takes a TeamScoreApi from the
 * provider and passes it to a new presenter; create() wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRankPresenter_Factory implements Factory<GroupRankPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public GroupRankPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GroupRankPresenter get() {
    return new GroupRankPresenter(apiProvider.get());
  }

  public static Factory<GroupRankPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new GroupRankPresenter_Factory(apiProvider);
  }
}
