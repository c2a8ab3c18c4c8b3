/*
 * Fills a WrongListActivity: the supertype injector runs on it, then presenter is taken from
 * presenterProvider. Both are stored as given by the constructor and create, and neither is
 * checked for null.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.WrongListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for WrongListActivity: base-class members first, then its presenter.
 */
public final class WrongListActivity_MembersInjector implements MembersInjector<WrongListActivity> {
  private final MembersInjector<? super WrongListActivity> supertypeInjector;
  private final Provider<WrongListPresenter> presenterProvider;

  public WrongListActivity_MembersInjector(
      MembersInjector<? super WrongListActivity> supertypeInjector,
      Provider<WrongListPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WrongListActivity instance) {
    // A null instance is refused with a NullPointerException before injection begins.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's presenter.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injectMembers call.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WrongListActivity> create(
      MembersInjector<? super WrongListActivity> supertypeInjector,
      Provider<WrongListPresenter> presenterProvider) {
    return new WrongListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
