/*
 * Fills a ChallengeHistoryActivity in two steps: the base-class injector runs on it, then
 * presenter is taken from its provider. The constructor and create only store these two, so
 * nothing is fetched until injectMembers.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.ChallengePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for ChallengeHistoryActivity: base-class members first, then its presenter.
 */
public final class ChallengeHistoryActivity_MembersInjector implements MembersInjector<ChallengeHistoryActivity> {
  private final MembersInjector<? super ChallengeHistoryActivity> supertypeInjector;
  private final Provider<ChallengePresenter> presenterProvider;

  public ChallengeHistoryActivity_MembersInjector(
      MembersInjector<? super ChallengeHistoryActivity> supertypeInjector,
      Provider<ChallengePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChallengeHistoryActivity instance) {
    // A null instance is rejected before either collaborator is touched, so no provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the base injector first puts the inherited fields in place before presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Asks the provider again on each call, so whether two activities share a presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChallengeHistoryActivity> create(
      MembersInjector<? super ChallengeHistoryActivity> supertypeInjector,
      Provider<ChallengePresenter> presenterProvider) {
    return new ChallengeHistoryActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
