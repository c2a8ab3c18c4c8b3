/*
 * Injects an existing SearchSugPresenter in two steps: the BaseQkPresenter supertype injector runs
 * first, then searchServiceApi is assigned from the provider given at construction. The factory
 * relies on this to complete each presenter it creates.
 */
package com.cyvitec.tiku.search.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.ui.contract.SearchSugContract;
import com.cyvitec.tiku.search.ui.fragment.SearchSugFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSugPresenter_MembersInjector
    implements MembersInjector<SearchSugPresenter> {
  private final MembersInjector<BaseQkPresenter<SearchSugContract.View, SearchSugFragment>>
      supertypeInjector;
  private final Provider<SearchServiceApi> searchServiceApiProvider;

  public SearchSugPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SearchSugContract.View, SearchSugFragment>>
          supertypeInjector,
      Provider<SearchServiceApi> searchServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.searchServiceApiProvider = searchServiceApiProvider;
  }

  @Override
  public void injectMembers(SearchSugPresenter instance) {
    // Null is rejected up front, so neither injection step runs on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment works because searchServiceApi is package-private and this class shares
    // its package; making the field private would break this line.
    instance.searchServiceApi = searchServiceApiProvider.get();
  }

  public static MembersInjector<SearchSugPresenter> create(
      MembersInjector<BaseQkPresenter<SearchSugContract.View, SearchSugFragment>> supertypeInjector,
      Provider<SearchServiceApi> searchServiceApiProvider) {
    return new SearchSugPresenter_MembersInjector(supertypeInjector, searchServiceApiProvider);
  }
}
