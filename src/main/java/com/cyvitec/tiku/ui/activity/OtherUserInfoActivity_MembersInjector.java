/*
 * Fills an OtherUserInfoActivity: the base-class injector runs first, then presenter is set from
 * presenterProvider. The constructor and create keep both without checking them, so a null one
 * only fails inside injectMembers, after the null-instance check has passed.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.OtherUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for OtherUserInfoActivity: base-class members first, then its presenter.
 */
public final class OtherUserInfoActivity_MembersInjector implements MembersInjector<OtherUserInfoActivity> {
  private final MembersInjector<? super OtherUserInfoActivity> supertypeInjector;
  private final Provider<OtherUserInfoPresenter> presenterProvider;

  public OtherUserInfoActivity_MembersInjector(
      MembersInjector<? super OtherUserInfoActivity> supertypeInjector,
      Provider<OtherUserInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OtherUserInfoActivity instance) {
    // A null activity ends the injection with a NullPointerException and a fixed message, before
    // anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the activity's own.
    supertypeInjector.injectMembers(instance);
    // The presenter comes from the provider on each injection, not once at construction.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OtherUserInfoActivity> create(
      MembersInjector<? super OtherUserInfoActivity> supertypeInjector,
      Provider<OtherUserInfoPresenter> presenterProvider) {
    return new OtherUserInfoActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
