/*
 * create builds the injector from the BaseTitleLoadActivity injector and two providers.
 * injectMembers fills a GroupSignChooseBookActivity through the base injector, then sets presenter
 * from a SignPresenter provider and settings from a UserSession provider.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.SignPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for GroupSignChooseBookActivity: base-class members first, then presenter, settings.
 */
public final class GroupSignChooseBookActivity_MembersInjector implements MembersInjector<GroupSignChooseBookActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<SignPresenter> signPresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  public GroupSignChooseBookActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<SignPresenter> signPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    // All three arguments are stored unchecked. A null one fails only when injectMembers reaches
    // it, with a NullPointerException.
    this.supertypeInjector = supertypeInjector;
    this.signPresenterProvider = signPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(GroupSignChooseBookActivity instance) {
    // A null activity is refused before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The two fields come from separate providers, each called once per injection. Neither value
    // depends on the other, so the two assignments could run in either order.
    instance.presenter = signPresenterProvider.get();
    instance.settings = userSessionProvider.get();
  }

  public static MembersInjector<GroupSignChooseBookActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<SignPresenter> signPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new GroupSignChooseBookActivity_MembersInjector(
        supertypeInjector, signPresenterProvider, userSessionProvider);
  }
}
