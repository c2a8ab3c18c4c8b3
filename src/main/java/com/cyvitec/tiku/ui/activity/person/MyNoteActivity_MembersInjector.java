/*
 * Sets a MyNoteActivity's MyNotePresenter from a provider after the supertype injector has filled
 * the inherited members. A null target throws NullPointerException, and create does the same as
 * the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.MyNotePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MyNoteActivity: base-class members first, then its own.
 */
public final class MyNoteActivity_MembersInjector implements MembersInjector<MyNoteActivity> {
  private final MembersInjector<? super MyNoteActivity> supertypeInjector;
  private final Provider<MyNotePresenter> presenterProvider;

  public MyNoteActivity_MembersInjector(
      MembersInjector<? super MyNoteActivity> supertypeInjector,
      Provider<MyNotePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyNoteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, and the presenter is assigned after them.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyNoteActivity> create(
      MembersInjector<? super MyNoteActivity> supertypeInjector,
      Provider<MyNotePresenter> presenterProvider) {
    return new MyNoteActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
