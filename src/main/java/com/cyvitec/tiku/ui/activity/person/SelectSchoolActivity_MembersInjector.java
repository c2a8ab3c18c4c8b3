/*
 * Fills a SelectSchoolActivity's schoolPresenter field, of type ModifyInfoPresenter, from a
 * provider after the supertype injector has set the inherited fields. A null activity throws
 * NullPointerException first. create returns the same injector the constructor would build.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for SelectSchoolActivity: base-class members first, then its own.
 */
public final class SelectSchoolActivity_MembersInjector implements MembersInjector<SelectSchoolActivity> {
  private final MembersInjector<? super SelectSchoolActivity> supertypeInjector;
  private final Provider<ModifyInfoPresenter> schoolPresenterProvider;

  public SelectSchoolActivity_MembersInjector(
      MembersInjector<? super SelectSchoolActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> schoolPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.schoolPresenterProvider = schoolPresenterProvider;
  }

  @Override
  public void injectMembers(SelectSchoolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The target field here is schoolPresenter rather than presenter, and it is assigned only
    // after the supertype injection finishes.
    instance.schoolPresenter = schoolPresenterProvider.get();
  }

  public static MembersInjector<SelectSchoolActivity> create(
      MembersInjector<? super SelectSchoolActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> schoolPresenterProvider) {
    return new SelectSchoolActivity_MembersInjector(supertypeInjector, schoolPresenterProvider);
  }
}
