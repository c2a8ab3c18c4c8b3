/*
 * Fills a RecordActivity: the base-class injector first, then presenter from its provider. Both
 * are stored without checks, and create is only a shorthand for the constructor.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for RecordActivity: base-class members first, then its presenter.
 */
public final class RecordActivity_MembersInjector implements MembersInjector<RecordActivity> {
  private final MembersInjector<? super RecordActivity> supertypeInjector;
  private final Provider<RecordPresenter> presenterProvider;

  public RecordActivity_MembersInjector(
      MembersInjector<? super RecordActivity> supertypeInjector,
      Provider<RecordPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecordActivity instance) {
    // Fails fast on null, before either collaborator runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so inherited fields are set before the subclass's field.
    supertypeInjector.injectMembers(instance);
    // A new get() on each injection, so sharing depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RecordActivity> create(
      MembersInjector<? super RecordActivity> supertypeInjector,
      Provider<RecordPresenter> presenterProvider) {
    return new RecordActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
