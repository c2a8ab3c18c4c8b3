/*
 * Sets the ModifyInfoPresenter field of a SelectCourseActivity from a provider once the supertype
 * injector has handled the inherited fields. Every injectMembers call fetches from the provider
 * again, and create is a static form of the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for SelectCourseActivity: base-class members first, then its own.
 */
public final class SelectCourseActivity_MembersInjector implements MembersInjector<SelectCourseActivity> {
  private final MembersInjector<? super SelectCourseActivity> supertypeInjector;
  private final Provider<ModifyInfoPresenter> presenterProvider;

  public SelectCourseActivity_MembersInjector(
      MembersInjector<? super SelectCourseActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelectCourseActivity instance) {
    // A null target throws NullPointerException straight away, skipping both the supertype
    // injection and the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SelectCourseActivity> create(
      MembersInjector<? super SelectCourseActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    return new SelectCourseActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
