/*
 * Fills a SelectBookVersionActivity: the injector for its base classes runs, then presenter is set
 * from presenterProvider. Both collaborators are stored as passed, without null checks, so a null
 * one only appears as a NullPointerException during injectMembers.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.SelectBookVersionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for SelectBookVersionActivity: base-class members first, then its presenter.
 */
public final class SelectBookVersionActivity_MembersInjector implements MembersInjector<SelectBookVersionActivity> {
  private final MembersInjector<? super SelectBookVersionActivity> supertypeInjector;
  private final Provider<SelectBookVersionPresenter> presenterProvider;

  public SelectBookVersionActivity_MembersInjector(
      MembersInjector<? super SelectBookVersionActivity> supertypeInjector,
      Provider<SelectBookVersionPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelectBookVersionActivity instance) {
    // Checks the target before anything is injected, so a null instance touches neither
    // collaborator.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first.
    supertypeInjector.injectMembers(instance);
    // Fetched per injection, so it is the provider's scope that decides whether the presenter is
    // reused.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SelectBookVersionActivity> create(
      MembersInjector<? super SelectBookVersionActivity> supertypeInjector,
      Provider<SelectBookVersionPresenter> presenterProvider) {
    return new SelectBookVersionActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
