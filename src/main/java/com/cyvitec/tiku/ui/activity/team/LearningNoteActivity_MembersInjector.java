/*
 * create builds the injector from the BaseTitleLoadRecyclerActivity injector and two providers.
 * injectMembers fills a LearningNoteActivity through the base injector, then sets presenter from a
 * LearningNotePresenter provider and userSession from a UserSession provider.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.presenter.LearningNotePresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for LearningNoteActivity: base-class members first, then presenter, userSession.
 */
public final class LearningNoteActivity_MembersInjector implements MembersInjector<LearningNoteActivity> {
  private final MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector;
  private final Provider<LearningNotePresenter> learningNotePresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public LearningNoteActivity_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<LearningNotePresenter> learningNotePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    // The three arguments are stored without any null check. A null one only fails, with a
    // NullPointerException, when injectMembers uses it.
    this.supertypeInjector = supertypeInjector;
    this.learningNotePresenterProvider = learningNotePresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(LearningNoteActivity instance) {
    // A null activity is refused with a NullPointerException before any field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each field has its own provider, called once per injection. The two assignments don't read
    // each other, so their order here carries no dependency.
    instance.presenter = learningNotePresenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<LearningNoteActivity> create(
      MembersInjector<BaseTitleLoadRecyclerActivity> supertypeInjector,
      Provider<LearningNotePresenter> learningNotePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new LearningNoteActivity_MembersInjector(
        supertypeInjector, learningNotePresenterProvider, userSessionProvider);
  }
}
