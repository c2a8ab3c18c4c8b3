/*
 * Fills a RelevantActivity: its base-class members through the supertype injector, then presenter
 * from presenterProvider. The constructor and create only keep the two, so the provider is used
 * only during injectMembers.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.RelevantPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for RelevantActivity: base-class members first, then its presenter.
 */
public final class RelevantActivity_MembersInjector implements MembersInjector<RelevantActivity> {
  private final MembersInjector<? super RelevantActivity> supertypeInjector;
  private final Provider<RelevantPresenter> presenterProvider;

  public RelevantActivity_MembersInjector(
      MembersInjector<? super RelevantActivity> supertypeInjector,
      Provider<RelevantPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RelevantActivity instance) {
    // A null instance stops here with a NullPointerException, so nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so inherited fields are ready before presenter.
    supertypeInjector.injectMembers(instance);
    // The presenter is fetched from the provider each time the activity is injected.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RelevantActivity> create(
      MembersInjector<? super RelevantActivity> supertypeInjector,
      Provider<RelevantPresenter> presenterProvider) {
    return new RelevantActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
