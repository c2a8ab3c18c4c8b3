/*
 * Injects an EditInfoPresenter into a HobbyActivity after the supertype injector has handled the
 * fields the activity inherits. A fresh provider get runs on each injectMembers call, and create
 * only wraps the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.EditInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for HobbyActivity: base-class members first, then its own.
 */
public final class HobbyActivity_MembersInjector implements MembersInjector<HobbyActivity> {
  private final MembersInjector<? super HobbyActivity> supertypeInjector;
  private final Provider<EditInfoPresenter> presenterProvider;

  public HobbyActivity_MembersInjector(
      MembersInjector<? super HobbyActivity> supertypeInjector,
      Provider<EditInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HobbyActivity instance) {
    // A null target throws at once, so neither the supertype injector nor the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HobbyActivity> create(
      MembersInjector<? super HobbyActivity> supertypeInjector,
      Provider<EditInfoPresenter> presenterProvider) {
    return new HobbyActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
