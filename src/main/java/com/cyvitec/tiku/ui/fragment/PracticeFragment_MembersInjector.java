/*
 * Fills a PracticeFragment's injected fields. Unlike the other fragment injectors, its base-class
 * step injects through BaseFragment; after that, the presenter field is set from its provider.
 */
package com.cyvitec.tiku.ui.fragment;

import com.cyvitec.tiku.ui.presenter.PracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PracticeFragment: base-class members first, then presenter.
 */
public final class PracticeFragment_MembersInjector implements MembersInjector<PracticeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PracticePresenter> practicePresenterProvider;

  public PracticeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PracticePresenter> practicePresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.practicePresenterProvider = practicePresenterProvider;
  }

  @Override
  public void injectMembers(PracticeFragment instance) {
    // Fails at once with a NullPointerException instead of injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields first, then the fragment's own presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = practicePresenterProvider.get();
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<PracticeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PracticePresenter> practicePresenterProvider) {
    return new PracticeFragment_MembersInjector(
        supertypeInjector, practicePresenterProvider);
  }
}
