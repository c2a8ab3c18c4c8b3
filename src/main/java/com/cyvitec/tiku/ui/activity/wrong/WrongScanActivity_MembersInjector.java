/*
 * Injects a WrongScanActivity in two steps: the wildcard-typed supertype injector runs, then
 * presenter is set from the WrongScanPresenter provider. Nothing is resolved until injectMembers;
 * the constructor and create only store references.
 */
package com.cyvitec.tiku.ui.activity.wrong;

import com.cyvitec.tiku.ui.presenter.WrongScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for WrongScanActivity: base-class members first, then its own.
 */
public final class WrongScanActivity_MembersInjector implements MembersInjector<WrongScanActivity> {
  private final MembersInjector<? super WrongScanActivity> supertypeInjector;
  private final Provider<WrongScanPresenter> presenterProvider;

  public WrongScanActivity_MembersInjector(
      MembersInjector<? super WrongScanActivity> supertypeInjector,
      Provider<WrongScanPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WrongScanActivity instance) {
    if (instance == null) {
      // Null fails here, before delegation.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so injecting the same activity again replaces presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WrongScanActivity> create(
      MembersInjector<? super WrongScanActivity> supertypeInjector,
      Provider<WrongScanPresenter> presenterProvider) {
    return new WrongScanActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
