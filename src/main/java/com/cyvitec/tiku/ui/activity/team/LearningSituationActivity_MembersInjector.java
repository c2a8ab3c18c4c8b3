/*
 * Fills a LearningSituationActivity's injected fields: the BaseTitleLoadActivity injector runs on
 * the instance first, then each of the two providers is asked for a value that is assigned to a
 * field. The providers are captured once at construction and read only inside injectMembers.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.SituationPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for LearningSituationActivity: base-class members first, then presenter, userConfig.
 */
public final class LearningSituationActivity_MembersInjector implements MembersInjector<LearningSituationActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<SituationPresenter> situationPresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public LearningSituationActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<SituationPresenter> situationPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.supertypeInjector = supertypeInjector;
    this.situationPresenterProvider = situationPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(LearningSituationActivity instance) {
    // A null instance fails here, before the base injector or either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so its work is finished by the time presenter and userConfig
    // are assigned.
    supertypeInjector.injectMembers(instance);
    // These are plain field writes, so presenter and userConfig must stay non-private and
    // reachable from this package.
    instance.presenter = situationPresenterProvider.get();
    instance.userConfig = userSessionProvider.get();
  }

  public static MembersInjector<LearningSituationActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<SituationPresenter> situationPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new LearningSituationActivity_MembersInjector(
        supertypeInjector, situationPresenterProvider, userSessionProvider);
  }
}
