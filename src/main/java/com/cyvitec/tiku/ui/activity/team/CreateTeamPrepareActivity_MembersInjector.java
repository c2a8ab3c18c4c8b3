/*
 * create wraps the constructor. injectMembers hands a CreateTeamPrepareActivity to the
 * BaseTitleLoadActivity injector, then sets its apiService from a TeamScoreApi provider.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for CreateTeamPrepareActivity: base-class members first, then apiService.
 */
public final class CreateTeamPrepareActivity_MembersInjector implements MembersInjector<CreateTeamPrepareActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<TeamScoreApi> teamScoreApiProvider;

  public CreateTeamPrepareActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<TeamScoreApi> teamScoreApiProvider) {
    // Stored unchecked: a null argument surfaces as a NullPointerException only when injectMembers
    // runs.
    this.supertypeInjector = supertypeInjector;
    this.teamScoreApiProvider = teamScoreApiProvider;
  }

  @Override
  public void injectMembers(CreateTeamPrepareActivity instance) {
    // A null activity throws before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The TeamScoreApi comes from the provider on each call, so every activity gets whatever
    // object the binding returns.
    instance.apiService = teamScoreApiProvider.get();
  }

  public static MembersInjector<CreateTeamPrepareActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<TeamScoreApi> teamScoreApiProvider) {
    return new CreateTeamPrepareActivity_MembersInjector(
        supertypeInjector, teamScoreApiProvider);
  }
}
