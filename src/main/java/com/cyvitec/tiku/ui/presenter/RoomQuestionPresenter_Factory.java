/*
 * Dagger factory for RoomQuestionPresenter: it keeps the ApiService provider and builds a new
 * presenter from it on each get().
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomQuestionPresenter_Factory implements Factory<RoomQuestionPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RoomQuestionPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RoomQuestionPresenter get() {
    return new RoomQuestionPresenter(apiServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<RoomQuestionPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new RoomQuestionPresenter_Factory(apiServiceProvider);
  }
}
