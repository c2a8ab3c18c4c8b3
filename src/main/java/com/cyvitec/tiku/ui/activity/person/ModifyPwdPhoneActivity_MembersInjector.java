/*
 * Supplies a ModifyPwdPhoneActivity with its ModifyInfoPresenter, taken from a provider after the
 * supertype injector has filled the inherited members. Each injection calls the provider again,
 * and a null activity throws NullPointerException before anything is set.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for ModifyPwdPhoneActivity: base-class members first, then its own.
 */
public final class ModifyPwdPhoneActivity_MembersInjector implements MembersInjector<ModifyPwdPhoneActivity> {
  private final MembersInjector<? super ModifyPwdPhoneActivity> supertypeInjector;
  private final Provider<ModifyInfoPresenter> presenterProvider;

  public ModifyPwdPhoneActivity_MembersInjector(
      MembersInjector<? super ModifyPwdPhoneActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ModifyPwdPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ModifyPwdPhoneActivity> create(
      MembersInjector<? super ModifyPwdPhoneActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    // A static factory that gives the same result as calling the constructor with these two
    // arguments.
    return new ModifyPwdPhoneActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
