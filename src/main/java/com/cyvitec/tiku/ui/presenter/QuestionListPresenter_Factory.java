/*
 * Dagger factory for QuestionListPresenter: it stores the ApiService provider and, on each get
 * call, fetches an ApiService from it and builds a new presenter; create only wraps the
 * constructor.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionListPresenter_Factory implements Factory<QuestionListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public QuestionListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public QuestionListPresenter get() {
    return new QuestionListPresenter(apiServiceProvider.get());
  }

  public static Factory<QuestionListPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new QuestionListPresenter_Factory(apiServiceProvider);
  }
}
