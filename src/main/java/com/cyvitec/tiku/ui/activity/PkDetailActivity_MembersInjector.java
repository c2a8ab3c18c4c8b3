/*
 * Fills a PkDetailActivity's fields: the base-class injector runs on the instance, then presenter
 * is set from presenterProvider. Both collaborators are kept as passed, and nothing is fetched
 * before injectMembers.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.PkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PkDetailActivity: base-class members first, then its presenter.
 */
public final class PkDetailActivity_MembersInjector implements MembersInjector<PkDetailActivity> {
  private final MembersInjector<? super PkDetailActivity> supertypeInjector;
  private final Provider<PkDetailPresenter> presenterProvider;

  public PkDetailActivity_MembersInjector(
      MembersInjector<? super PkDetailActivity> supertypeInjector,
      Provider<PkDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PkDetailActivity instance) {
    // A null instance throws before either the base injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector goes first so inherited fields exist when presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called anew for each injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PkDetailActivity> create(
      MembersInjector<? super PkDetailActivity> supertypeInjector,
      Provider<PkDetailPresenter> presenterProvider) {
    return new PkDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
