/*
 * Supplies GroupSignPresenter instances for Dagger. Each get() takes a TeamScoreApi and a
 * CommonServiceApi from their providers and passes them to a new presenter, and create() wraps
 * both providers in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.api.CommonServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSignPresenter_Factory implements Factory<GroupSignPresenter> {
  private final Provider<TeamScoreApi> apiProvider;
  private final Provider<CommonServiceApi> commonServiceApiProvider;

  public GroupSignPresenter_Factory(Provider<TeamScoreApi> apiProvider, Provider<CommonServiceApi> commonServiceApiProvider) {
    this.apiProvider = apiProvider;
    this.commonServiceApiProvider = commonServiceApiProvider;
  }

  @Override
  public GroupSignPresenter get() {
    // The arguments follow the constructor's order, with TeamScoreApi first.
    return new GroupSignPresenter(apiProvider.get(), commonServiceApiProvider.get());
  }

  public static Factory<GroupSignPresenter> create(Provider<TeamScoreApi> apiProvider, Provider<CommonServiceApi> commonServiceApiProvider) {
    return new GroupSignPresenter_Factory(apiProvider, commonServiceApiProvider);
  }
}
