/*
 * Supplies ChallengePresenter instances for Dagger. Each get() takes an ApiService from the held
 * provider and passes it to a new presenter, so every call builds a fresh presenter; the provider
 * decides whether the service is shared.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengePresenter_Factory implements Factory<ChallengePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ChallengePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChallengePresenter get() {
    return new ChallengePresenter(apiServiceProvider.get());
  }

  public static Factory<ChallengePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new ChallengePresenter_Factory(apiServiceProvider);
  }
}
