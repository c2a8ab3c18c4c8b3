/*
 * Sets the injectable fields of an already constructed SearchResultPresenter: the supertype
 * injector handles the BaseQkPresenter part, then searchServiceApi is taken from its provider.
 * Both dependencies come in through the constructor or the static create method and are held
 * unchanged.
 */
package com.cyvitec.tiku.search.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.ui.contract.SearchResultContract;
import com.cyvitec.tiku.search.ui.fragment.SearchResultFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultPresenter_MembersInjector
    implements MembersInjector<SearchResultPresenter> {
  private final MembersInjector<BaseQkPresenter<SearchResultContract.View, SearchResultFragment>>
      supertypeInjector;
  private final Provider<SearchServiceApi> searchServiceApiProvider;

  public SearchResultPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SearchResultContract.View, SearchResultFragment>>
          supertypeInjector,
      Provider<SearchServiceApi> searchServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.searchServiceApiProvider = searchServiceApiProvider;
  }

  @Override
  public void injectMembers(SearchResultPresenter instance) {
    // Fails fast with a NullPointerException instead of injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter's fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Direct assignment works because searchServiceApi is package-private and this class sits in
    // the same package.
    instance.searchServiceApi = searchServiceApiProvider.get();
  }

  public static MembersInjector<SearchResultPresenter> create(
      MembersInjector<BaseQkPresenter<SearchResultContract.View, SearchResultFragment>>
          supertypeInjector,
      Provider<SearchServiceApi> searchServiceApiProvider) {
    return new SearchResultPresenter_MembersInjector(supertypeInjector, searchServiceApiProvider);
  }
}
