/*
 * Fills the injectable fields of an existing SearchPresenter: it first delegates to the injector
 * for the BaseQkPresenter supertype, then sets mApi from its provider. The factory calls this
 * right after construction.
 */
package com.cyvitec.tiku.search.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.ui.activity.SearchActivity;
import com.cyvitec.tiku.search.ui.contract.SearchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final MembersInjector<BaseQkPresenter<SearchActivity, SearchContract.View>>
      supertypeInjector;
  private final Provider<SearchServiceApi> mApiProvider;

  public SearchPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SearchActivity, SearchContract.View>> supertypeInjector,
      Provider<SearchServiceApi> mApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // A null instance is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, following the class hierarchy from
    // the top down.
    supertypeInjector.injectMembers(instance);
    // The provider decides whether each call yields a new or a shared API object; this class just
    // assigns whatever it returns.
    instance.mApi = mApiProvider.get();
  }

  public static MembersInjector<SearchPresenter> create(
      MembersInjector<BaseQkPresenter<SearchActivity, SearchContract.View>> supertypeInjector,
      Provider<SearchServiceApi> mApiProvider) {
    return new SearchPresenter_MembersInjector(supertypeInjector, mApiProvider);
  }
}
