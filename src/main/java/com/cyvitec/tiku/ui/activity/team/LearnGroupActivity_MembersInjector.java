/*
 * create wraps the constructor. injectMembers lets the BaseTitleLoadActivity injector fill a
 * LearnGroupActivity, then sets its presenter field from a LearnGroupPresenter provider.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.LearnGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for LearnGroupActivity: base-class members first, then presenter.
 */
public final class LearnGroupActivity_MembersInjector implements MembersInjector<LearnGroupActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<LearnGroupPresenter> learnGroupPresenterProvider;

  public LearnGroupActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<LearnGroupPresenter> learnGroupPresenterProvider) {
    // Both arguments are kept without a check. A null one surfaces as a NullPointerException once
    // injectMembers runs.
    this.supertypeInjector = supertypeInjector;
    this.learnGroupPresenterProvider = learnGroupPresenterProvider;
  }

  @Override
  public void injectMembers(LearnGroupActivity instance) {
    // A null activity throws before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider call per injected activity; whether the presenter is shared depends on its
    // binding.
    instance.presenter = learnGroupPresenterProvider.get();
  }

  public static MembersInjector<LearnGroupActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<LearnGroupPresenter> learnGroupPresenterProvider) {
    return new LearnGroupActivity_MembersInjector(
        supertypeInjector, learnGroupPresenterProvider);
  }
}
