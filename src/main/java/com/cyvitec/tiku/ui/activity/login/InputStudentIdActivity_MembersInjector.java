/*
 * Sets the LoginPresenter field of an InputStudentIdActivity from a provider, after handing the
 * same instance to the injector for its supertypes. Each injectMembers call asks the provider
 * again, and create builds an injector the same way the constructor does.
 */
package com.cyvitec.tiku.ui.activity.login;

import com.cyvitec.tiku.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for InputStudentIdActivity: base-class members first, then its own.
 */
public final class InputStudentIdActivity_MembersInjector implements MembersInjector<InputStudentIdActivity> {
  private final MembersInjector<? super InputStudentIdActivity> supertypeInjector;
  private final Provider<LoginPresenter> presenterProvider;

  public InputStudentIdActivity_MembersInjector(
      MembersInjector<? super InputStudentIdActivity> supertypeInjector,
      Provider<LoginPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InputStudentIdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the subclass field, so anything the base injection sets
    // is already in place when presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<InputStudentIdActivity> create(
      MembersInjector<? super InputStudentIdActivity> supertypeInjector,
      Provider<LoginPresenter> presenterProvider) {
    return new InputStudentIdActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
