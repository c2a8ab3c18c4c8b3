/*
 * Fills the two injectable fields of a LoginActivity, a LoginPresenter and a UserSession, each
 * from its own provider. The supertype injector handles inherited fields first. A null activity
 * throws NullPointerException before any provider is asked. create is a static factory equivalent
 * to the constructor.
 */
package com.cyvitec.tiku.ui.activity.login;

import com.cyvitec.tiku.ui.presenter.LoginPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for LoginActivity: base-class members first, then its own.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<? super LoginActivity> supertypeInjector;
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<UserSession> userPrefsProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<? super LoginActivity> supertypeInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<UserSession> userPrefsProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, so inherited fields exist before this class's own fields
    // are set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    // The session comes from a separate provider, and get is called again on every injection.
    instance.userPrefs = userPrefsProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<? super LoginActivity> supertypeInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<UserSession> userPrefsProvider) {
    return new LoginActivity_MembersInjector(supertypeInjector, presenterProvider, userPrefsProvider);
  }
}
