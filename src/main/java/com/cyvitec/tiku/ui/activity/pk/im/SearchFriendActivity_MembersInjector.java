/*
 * Fills a SearchFriendActivity: the BaseTitleLoadActivity injector sets the inherited fields
 * first, then presenter receives a SearchFriendPresenter from its provider.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.SearchFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFriendActivity_MembersInjector implements MembersInjector<SearchFriendActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;

  private final Provider<SearchFriendPresenter> presenterProvider;

  public SearchFriendActivity_MembersInjector(MembersInjector<BaseTitleLoadActivity> supertypeInjector, Provider<SearchFriendPresenter> presenterProvider) {
    // The asserts are only checked when assertions are enabled. Without them a null is kept and
    // fails later, at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFriendActivity> create(MembersInjector<BaseTitleLoadActivity> supertypeInjector, Provider<SearchFriendPresenter> presenterProvider) {
    return new SearchFriendActivity_MembersInjector(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SearchFriendActivity instance) {
    // Rejects a null activity before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the base injector, so presenter is the last field set. The provider is asked once
    // per injection.
    instance.presenter = presenterProvider.get();
  }
}
