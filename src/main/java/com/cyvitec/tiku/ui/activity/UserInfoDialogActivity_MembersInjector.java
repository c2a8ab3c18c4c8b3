/*
 * Fills a UserInfoDialogActivity in three steps: the base-class injector runs first, then
 * presenter comes from presenterProvider, then userSession from userSessionProvider. The
 * constructor and create only keep the three collaborators, so each provider is asked once per
 * injectMembers call, in that fixed order.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.UserInfoPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for UserInfoDialogActivity: base-class members first, then presenter and
 * userSession.
 */
public final class UserInfoDialogActivity_MembersInjector implements MembersInjector<UserInfoDialogActivity> {
  private final MembersInjector<? super UserInfoDialogActivity> supertypeInjector;
  private final Provider<UserInfoPresenter> presenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public UserInfoDialogActivity_MembersInjector(
      MembersInjector<? super UserInfoDialogActivity> supertypeInjector,
      Provider<UserInfoPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(UserInfoDialogActivity instance) {
    // A null instance throws before any of the three collaborators is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before either field of this class.
    supertypeInjector.injectMembers(instance);
    // presenter is set before userSession, and neither field depends on the other here.
    instance.presenter = presenterProvider.get();
    // A fresh get() per injection, so whether this UserSession is shared follows the provider's
    // scope.
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<UserInfoDialogActivity> create(
      MembersInjector<? super UserInfoDialogActivity> supertypeInjector,
      Provider<UserInfoPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new UserInfoDialogActivity_MembersInjector(supertypeInjector, presenterProvider, userSessionProvider);
  }
}
