/*
 * Fills a PkActivity: the injector for its base classes runs first, then presenter is set from the
 * provider. create only forwards its two arguments to the constructor.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.PkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PkActivity: base-class members first, then its presenter.
 */
public final class PkActivity_MembersInjector implements MembersInjector<PkActivity> {
  private final MembersInjector<? super PkActivity> supertypeInjector;
  private final Provider<PkPresenter> presenterProvider;

  public PkActivity_MembersInjector(
      MembersInjector<? super PkActivity> supertypeInjector,
      Provider<PkPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's fields must be in place before the subclass field is written.
    supertypeInjector.injectMembers(instance);
    // Each call to injectMembers asks the provider again, so the presenter's lifetime follows the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PkActivity> create(
      MembersInjector<? super PkActivity> supertypeInjector,
      Provider<PkPresenter> presenterProvider) {
    return new PkActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
