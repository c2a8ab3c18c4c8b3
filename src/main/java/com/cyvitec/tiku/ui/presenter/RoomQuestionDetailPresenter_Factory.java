/*
 * Dagger factory for RoomQuestionDetailPresenter: it keeps the ApiService provider and asks it for
 * a service on every get(), building a new presenter each time.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomQuestionDetailPresenter_Factory implements Factory<RoomQuestionDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RoomQuestionDetailPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RoomQuestionDetailPresenter get() {
    return new RoomQuestionDetailPresenter(apiServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<RoomQuestionDetailPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new RoomQuestionDetailPresenter_Factory(apiServiceProvider);
  }
}
