/*
 * Fills a HomeFragment's injected fields: the base-class injector runs first, then the presenter
 * field is set from a fresh provider call.
 */
package com.cyvitec.tiku.ui.fragment;

import com.cyvitec.tiku.ui.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for HomeFragment: base-class members first, then presenter.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector;
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragment_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<HomePresenter> homePresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fails at once with a NullPointerException instead of injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so they are in place before the fragment's own presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = homePresenterProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor; it pairs the two providers.
   */
  public static MembersInjector<HomeFragment> create(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<HomePresenter> homePresenterProvider) {
    return new HomeFragment_MembersInjector(
        supertypeInjector, homePresenterProvider);
  }
}
