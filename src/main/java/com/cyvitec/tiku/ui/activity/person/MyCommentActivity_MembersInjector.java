/*
 * Injects a CommentPresenter into a MyCommentActivity once the supertype injector has handled the
 * inherited fields. Every injectMembers call asks the provider again. create is a static factory
 * for the same injector the constructor makes.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MyCommentActivity: base-class members first, then its own.
 */
public final class MyCommentActivity_MembersInjector implements MembersInjector<MyCommentActivity> {
  private final MembersInjector<? super MyCommentActivity> supertypeInjector;
  private final Provider<CommentPresenter> presenterProvider;

  public MyCommentActivity_MembersInjector(
      MembersInjector<? super MyCommentActivity> supertypeInjector,
      Provider<CommentPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyCommentActivity instance) {
    // A null activity throws immediately, before either the supertype injector or the provider
    // runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyCommentActivity> create(
      MembersInjector<? super MyCommentActivity> supertypeInjector,
      Provider<CommentPresenter> presenterProvider) {
    return new MyCommentActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
