/*
 * Fills a MineFragment's injected fields in two steps: the base-class injector runs first, then
 * the presenter field gets whatever the provider returns.
 */
package com.cyvitec.tiku.ui.fragment;

import com.cyvitec.tiku.ui.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MineFragment: base-class members first, then presenter.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector;
  private final Provider<MinePresenter> minePresenterProvider;

  public MineFragment_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<MinePresenter> minePresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.minePresenterProvider = minePresenterProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Fails at once with a NullPointerException rather than injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the fragment's own presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = minePresenterProvider.get();
  }

  /**
   * Static factory with the same effect as calling the constructor directly.
   */
  public static MembersInjector<MineFragment> create(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<MinePresenter> minePresenterProvider) {
    return new MineFragment_MembersInjector(
        supertypeInjector, minePresenterProvider);
  }
}
