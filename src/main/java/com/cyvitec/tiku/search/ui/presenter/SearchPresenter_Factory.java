/*
 * Builds SearchPresenter instances for Dagger: get creates the presenter with its no-argument
 * constructor and then passes it to the stored members injector, so callers receive an object
 * whose injected fields are already set.
 */
package com.cyvitec.tiku.search.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter presenter = new SearchPresenter();
    // Without this step the @Inject fields, including the API client, would stay null.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector) {
    return new SearchPresenter_Factory(membersInjector);
  }
}
