/*
 * Supplies GroupQuestionPresenter instances for Dagger. Each get() pulls a TeamScoreApi from the
 * held provider into a new presenter, and create() wraps a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupQuestionPresenter_Factory implements Factory<GroupQuestionPresenter> {
  private final Provider<TeamScoreApi> apiProvider;

  public GroupQuestionPresenter_Factory(Provider<TeamScoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GroupQuestionPresenter get() {
    return new GroupQuestionPresenter(apiProvider.get());
  }

  public static Factory<GroupQuestionPresenter> create(Provider<TeamScoreApi> apiProvider) {
    return new GroupQuestionPresenter_Factory(apiProvider);
  }
}
