/*
 * Injects a WrongCourseListActivity: the supertype injector runs first, and its wildcard type lets
 * an injector for any supertype fit; then presenter is set from the WrongCoursePresenter provider.
 */
package com.cyvitec.tiku.ui.activity.wrong;

import com.cyvitec.tiku.ui.presenter.WrongCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for WrongCourseListActivity: base-class members first, then its own.
 */
public final class WrongCourseListActivity_MembersInjector implements MembersInjector<WrongCourseListActivity> {
  private final MembersInjector<? super WrongCourseListActivity> supertypeInjector;
  private final Provider<WrongCoursePresenter> presenterProvider;

  public WrongCourseListActivity_MembersInjector(
      MembersInjector<? super WrongCourseListActivity> supertypeInjector,
      Provider<WrongCoursePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WrongCourseListActivity instance) {
    // Null becomes a NullPointerException before the supertype injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment requires presenter to be a non-private field visible in this package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WrongCourseListActivity> create(
      MembersInjector<? super WrongCourseListActivity> supertypeInjector,
      Provider<WrongCoursePresenter> presenterProvider) {
    return new WrongCourseListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
