/*
 * Fills the ApplyPresenter field of a MyApplyActivity from a provider, with the supertype injector
 * running first on the same instance. create builds the injector exactly as the constructor does,
 * and a null activity is rejected with NullPointerException.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.ApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MyApplyActivity: base-class members first, then its own.
 */
public final class MyApplyActivity_MembersInjector implements MembersInjector<MyApplyActivity> {
  private final MembersInjector<? super MyApplyActivity> supertypeInjector;
  private final Provider<ApplyPresenter> presenterProvider;

  public MyApplyActivity_MembersInjector(
      MembersInjector<? super MyApplyActivity> supertypeInjector,
      Provider<ApplyPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the inherited injection first means the presenter is the last field set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyApplyActivity> create(
      MembersInjector<? super MyApplyActivity> supertypeInjector,
      Provider<ApplyPresenter> presenterProvider) {
    return new MyApplyActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
