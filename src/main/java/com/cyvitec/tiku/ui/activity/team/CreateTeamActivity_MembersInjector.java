/*
 * create wraps the constructor. injectMembers lets the BaseTitleLoadActivity injector fill a
 * CreateTeamActivity, then stores a CreateTeamPresenter from the provider in its presenter field.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.CreateTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for CreateTeamActivity: base-class members first, then presenter.
 */
public final class CreateTeamActivity_MembersInjector implements MembersInjector<CreateTeamActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<CreateTeamPresenter> createTeamPresenterProvider;

  public CreateTeamActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<CreateTeamPresenter> createTeamPresenterProvider) {
    // No null check on either argument. A null injector or provider fails only later, inside
    // injectMembers, with a NullPointerException.
    this.supertypeInjector = supertypeInjector;
    this.createTeamPresenterProvider = createTeamPresenterProvider;
  }

  @Override
  public void injectMembers(CreateTeamActivity instance) {
    // Stops with a NullPointerException on a null activity, so neither injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider call per injected activity; whether the presenter is shared depends on its
    // binding.
    instance.presenter = createTeamPresenterProvider.get();
  }

  public static MembersInjector<CreateTeamActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<CreateTeamPresenter> createTeamPresenterProvider) {
    return new CreateTeamActivity_MembersInjector(
        supertypeInjector, createTeamPresenterProvider);
  }
}
