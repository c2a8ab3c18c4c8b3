/*
 * create builds the injector from the BaseTitleLoadRecyclerActivity injector and an
 * AddRMTeamPresenter provider. injectMembers then writes presenter on each AddRMTeamActivity
 * passed in.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.AddRMTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for AddRMTeamActivity: base-class members first, then presenter.
 */
public final class AddRMTeamActivity_MembersInjector implements MembersInjector<AddRMTeamActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<AddRMTeamPresenter> addRMTeamPresenterProvider;

  public AddRMTeamActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<AddRMTeamPresenter> addRMTeamPresenterProvider) {
    // Both arguments are kept without a check. A null one only surfaces as a NullPointerException
    // once injectMembers runs.
    this.supertypeInjector = supertypeInjector;
    this.addRMTeamPresenterProvider = addRMTeamPresenterProvider;
  }

  @Override
  public void injectMembers(AddRMTeamActivity instance) {
    // A null activity is refused with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so each activity gets whatever object its binding
    // returns.
    instance.presenter = addRMTeamPresenterProvider.get();
  }

  public static MembersInjector<AddRMTeamActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<AddRMTeamPresenter> addRMTeamPresenterProvider) {
    return new AddRMTeamActivity_MembersInjector(
        supertypeInjector, addRMTeamPresenterProvider);
  }
}
