/*
 * Fills a PkScanActivity: first the injector for its base classes, then presenter from its
 * provider. The constructor stores both as given, and create only wraps that constructor.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.PkScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PkScanActivity: base-class members first, then its presenter.
 */
public final class PkScanActivity_MembersInjector implements MembersInjector<PkScanActivity> {
  private final MembersInjector<? super PkScanActivity> supertypeInjector;
  private final Provider<PkScanPresenter> presenterProvider;

  public PkScanActivity_MembersInjector(
      MembersInjector<? super PkScanActivity> supertypeInjector,
      Provider<PkScanPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PkScanActivity instance) {
    // Rejects null up front with a NullPointerException, so neither collaborator is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields first, so the subclass field is written last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, and scoping decides whether the presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PkScanActivity> create(
      MembersInjector<? super PkScanActivity> supertypeInjector,
      Provider<PkScanPresenter> presenterProvider) {
    return new PkScanActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
