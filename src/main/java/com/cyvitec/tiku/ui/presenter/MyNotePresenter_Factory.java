/*
 * Dagger factory for MyNotePresenter: each get builds a new presenter, asking the provider for an
 * ApiService at that moment, and create only wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyNotePresenter_Factory implements Factory<MyNotePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MyNotePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyNotePresenter get() {
    return new MyNotePresenter(apiServiceProvider.get());
  }

  public static Factory<MyNotePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MyNotePresenter_Factory(apiServiceProvider);
  }
}
