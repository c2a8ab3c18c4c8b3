/*
 * Supplies SearchResultPresenter instances for Dagger by constructing one and passing it through
 * the members injector before returning it, so searchServiceApi is set when the presenter is first
 * used. The static create wraps a given injector in a new factory.
 */
package com.cyvitec.tiku.search.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
  private final MembersInjector<SearchResultPresenter> membersInjector;

  public SearchResultPresenter_Factory(MembersInjector<SearchResultPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchResultPresenter get() {
    SearchResultPresenter presenter = new SearchResultPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SearchResultPresenter> create(
      MembersInjector<SearchResultPresenter> membersInjector) {
    return new SearchResultPresenter_Factory(membersInjector);
  }
}
