/*
 * Fills a GuideActivity by first handing it to the injector for its base classes, then setting
 * settings to a UserSession from the provider. Both collaborators are stored as given, with no
 * null check.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for GuideActivity: base-class members first, then its settings.
 */
public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final MembersInjector<? super GuideActivity> supertypeInjector;
  private final Provider<UserSession> settingsProvider;

  public GuideActivity_MembersInjector(
      MembersInjector<? super GuideActivity> supertypeInjector,
      Provider<UserSession> settingsProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first, so they are already set when settings is assigned.
    supertypeInjector.injectMembers(instance);
    // A fresh get() per injection, so this is whatever UserSession the provider returns at that
    // moment.
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<GuideActivity> create(
      MembersInjector<? super GuideActivity> supertypeInjector,
      Provider<UserSession> settingsProvider) {
    return new GuideActivity_MembersInjector(supertypeInjector, settingsProvider);
  }
}
