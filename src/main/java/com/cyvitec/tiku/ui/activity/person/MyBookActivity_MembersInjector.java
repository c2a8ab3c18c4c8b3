/*
 * Gives a MyBookActivity its BookPresenter, fetched from a provider after the supertype injector
 * has set the inherited fields. A null instance fails before any provider call, and create only
 * calls the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MyBookActivity: base-class members first, then its own.
 */
public final class MyBookActivity_MembersInjector implements MembersInjector<MyBookActivity> {
  private final MembersInjector<? super MyBookActivity> supertypeInjector;
  private final Provider<BookPresenter> presenterProvider;

  public MyBookActivity_MembersInjector(
      MembersInjector<? super MyBookActivity> supertypeInjector,
      Provider<BookPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyBookActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so the class's own field is assigned after every inherited one.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyBookActivity> create(
      MembersInjector<? super MyBookActivity> supertypeInjector,
      Provider<BookPresenter> presenterProvider) {
    return new MyBookActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
