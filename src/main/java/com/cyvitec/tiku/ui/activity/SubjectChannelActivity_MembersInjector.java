/*
 * Fills a SubjectChannelActivity: the base-class injector runs first, then presenter is assigned
 * from its provider. create only forwards to the constructor, and nothing is fetched until
 * injectMembers is called.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.ui.presenter.SubjectChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for SubjectChannelActivity: base-class members first, then its presenter.
 */
public final class SubjectChannelActivity_MembersInjector implements MembersInjector<SubjectChannelActivity> {
  private final MembersInjector<? super SubjectChannelActivity> supertypeInjector;
  private final Provider<SubjectChannelPresenter> presenterProvider;

  public SubjectChannelActivity_MembersInjector(
      MembersInjector<? super SubjectChannelActivity> supertypeInjector,
      Provider<SubjectChannelPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SubjectChannelActivity instance) {
    // A null target throws before either collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the activity's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so repeated injection can replace the presenter with a
    // different instance.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SubjectChannelActivity> create(
      MembersInjector<? super SubjectChannelActivity> supertypeInjector,
      Provider<SubjectChannelPresenter> presenterProvider) {
    return new SubjectChannelActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
