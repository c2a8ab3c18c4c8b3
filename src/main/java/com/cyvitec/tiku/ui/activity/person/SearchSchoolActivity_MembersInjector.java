/*
 * Injects a ModifyInfoPresenter into a SearchSchoolActivity after the supertype injector has set
 * the fields the activity inherits. Each call asks the provider afresh, a null activity throws
 * NullPointerException, and create simply calls the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for SearchSchoolActivity: base-class members first, then its own.
 */
public final class SearchSchoolActivity_MembersInjector implements MembersInjector<SearchSchoolActivity> {
  private final MembersInjector<? super SearchSchoolActivity> supertypeInjector;
  private final Provider<ModifyInfoPresenter> presenterProvider;

  public SearchSchoolActivity_MembersInjector(
      MembersInjector<? super SearchSchoolActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchSchoolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype pass comes first, so the subclass field is filled last and sees the inherited
    // ones already set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SearchSchoolActivity> create(
      MembersInjector<? super SearchSchoolActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    return new SearchSchoolActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
