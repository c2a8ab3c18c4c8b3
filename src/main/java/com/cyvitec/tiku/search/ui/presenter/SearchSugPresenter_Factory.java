/*
 * Produces SearchSugPresenter objects for Dagger: each get call builds a new presenter and runs
 * the members injector on it, so searchServiceApi and the base fields are set before anyone uses
 * it. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.search.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchSugPresenter_Factory implements Factory<SearchSugPresenter> {
  private final MembersInjector<SearchSugPresenter> membersInjector;

  public SearchSugPresenter_Factory(MembersInjector<SearchSugPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchSugPresenter get() {
    SearchSugPresenter presenter = new SearchSugPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SearchSugPresenter> create(
      MembersInjector<SearchSugPresenter> membersInjector) {
    return new SearchSugPresenter_Factory(membersInjector);
  }
}
