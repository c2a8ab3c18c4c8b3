/*
 * Fills a QuestionListActivity: the injector for its base classes runs on it first, then presenter
 * is taken from presenterProvider. Construction only stores the two, so a provider is first asked
 * for a value inside injectMembers.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.QuestionListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for QuestionListActivity: base-class members first, then its presenter.
 */
public final class QuestionListActivity_MembersInjector implements MembersInjector<QuestionListActivity> {
  private final MembersInjector<? super QuestionListActivity> supertypeInjector;
  private final Provider<QuestionListPresenter> presenterProvider;

  public QuestionListActivity_MembersInjector(
      MembersInjector<? super QuestionListActivity> supertypeInjector,
      Provider<QuestionListPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestionListActivity instance) {
    // A null activity is refused with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the activity's own presenter.
    supertypeInjector.injectMembers(instance);
    // A provider call per injection, so an activity that is injected twice may get a different
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<QuestionListActivity> create(
      MembersInjector<? super QuestionListActivity> supertypeInjector,
      Provider<QuestionListPresenter> presenterProvider) {
    return new QuestionListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
