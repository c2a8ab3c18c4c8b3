/*
 * Supplies CommentPresenter instances for Dagger. Each get() takes an ApiService from the held
 * provider and builds a new presenter with it, and create() wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public CommentPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommentPresenter get() {
    return new CommentPresenter(apiServiceProvider.get());
  }

  public static Factory<CommentPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new CommentPresenter_Factory(apiServiceProvider);
  }
}
