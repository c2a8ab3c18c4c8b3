/*
 * Gives a RegisterActivity its RegisterPresenter from a provider, once the supertype injector has
 * filled the inherited fields. Passing null fails with NullPointerException before any injection
 * happens, and create is a static shortcut for the constructor.
 */
package com.cyvitec.tiku.ui.activity.login;

import com.cyvitec.tiku.ui.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for RegisterActivity: base-class members first, then its own.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<? super RegisterActivity> supertypeInjector;
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(
      MembersInjector<? super RegisterActivity> supertypeInjector,
      Provider<RegisterPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters: the inherited members go first, then the class's own presenter field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(
      MembersInjector<? super RegisterActivity> supertypeInjector,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
