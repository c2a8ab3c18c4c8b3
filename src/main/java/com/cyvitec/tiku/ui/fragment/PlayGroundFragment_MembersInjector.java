/*
 * Fills a PlayGroundFragment's injected fields: the base-class injector runs first, then the
 * presenter field is taken from its provider, one get per injection.
 */
package com.cyvitec.tiku.ui.fragment;

import com.cyvitec.tiku.ui.presenter.PlayGroundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PlayGroundFragment: base-class members first, then presenter.
 */
public final class PlayGroundFragment_MembersInjector implements MembersInjector<PlayGroundFragment> {
  private final MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector;
  private final Provider<PlayGroundPresenter> playGroundPresenterProvider;

  public PlayGroundFragment_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<PlayGroundPresenter> playGroundPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playGroundPresenterProvider = playGroundPresenterProvider;
  }

  @Override
  public void injectMembers(PlayGroundFragment instance) {
    // Fails at once with a NullPointerException instead of injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injection has to finish before the fragment's own presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = playGroundPresenterProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor; it only pairs the two providers.
   */
  public static MembersInjector<PlayGroundFragment> create(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<PlayGroundPresenter> playGroundPresenterProvider) {
    return new PlayGroundFragment_MembersInjector(
        supertypeInjector, playGroundPresenterProvider);
  }
}
