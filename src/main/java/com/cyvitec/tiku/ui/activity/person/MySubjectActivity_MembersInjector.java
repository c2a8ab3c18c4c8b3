/*
 * Supplies a MySubjectActivity with a MySubjectPresenter taken from a provider, following the
 * supertype injector's pass over the inherited fields. The provider is asked once per injection,
 * and create is equivalent to the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.MySubjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MySubjectActivity: base-class members first, then its own.
 */
public final class MySubjectActivity_MembersInjector implements MembersInjector<MySubjectActivity> {
  private final MembersInjector<? super MySubjectActivity> supertypeInjector;
  private final Provider<MySubjectPresenter> presenterProvider;

  public MySubjectActivity_MembersInjector(
      MembersInjector<? super MySubjectActivity> supertypeInjector,
      Provider<MySubjectPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MySubjectActivity instance) {
    // Null is rejected up front, so no partial injection can happen on a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MySubjectActivity> create(
      MembersInjector<? super MySubjectActivity> supertypeInjector,
      Provider<MySubjectPresenter> presenterProvider) {
    return new MySubjectActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
