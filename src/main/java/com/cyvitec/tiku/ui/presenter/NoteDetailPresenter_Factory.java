/*
 * Dagger factory for NoteDetailPresenter: each get builds a new presenter from the ApiService and
 * TeamScoreApi that its two providers return at that moment. create only wraps the providers;
 * nothing is built until get is called, and no presenter is kept between calls.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteDetailPresenter_Factory implements Factory<NoteDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<TeamScoreApi> teamApiProvider;

  public NoteDetailPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<TeamScoreApi> teamApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.teamApiProvider = teamApiProvider;
  }

  @Override
  public NoteDetailPresenter get() {
    return new NoteDetailPresenter(apiServiceProvider.get(), teamApiProvider.get());
  }

  public static Factory<NoteDetailPresenter> create(Provider<ApiService> apiServiceProvider, Provider<TeamScoreApi> teamApiProvider) {
    return new NoteDetailPresenter_Factory(apiServiceProvider, teamApiProvider);
  }
}
