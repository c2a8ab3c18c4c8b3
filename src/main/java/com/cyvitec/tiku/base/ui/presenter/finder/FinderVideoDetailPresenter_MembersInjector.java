/*
 * Fills the injectable fields of a FinderVideoDetailPresenter. injectMembers first runs the
 * injector for the BaseQkPresenter superclass, then sets finderServiceApi from its provider; the
 * matching factory calls it right after construction.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;
import com.cyvitec.tiku.base.ui.contract.finder.FinderVideoDetailContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinderVideoDetailPresenter_MembersInjector
    implements MembersInjector<FinderVideoDetailPresenter> {
  private final MembersInjector<
          BaseQkPresenter<FinderVideoDetailContract.View, FinderVideoDetailActivity>>
      supertypeInjector;
  private final Provider<FinderServiceApi> finderServiceApiProvider;

  public FinderVideoDetailPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<FinderVideoDetailContract.View, FinderVideoDetailActivity>>
          supertypeInjector,
      Provider<FinderServiceApi> finderServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.finderServiceApiProvider = finderServiceApiProvider;
  }

  @Override
  public void injectMembers(FinderVideoDetailPresenter instance) {
    // A null target is rejected with an exception before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so base state is in place before the subclass field is
    // set.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so the presenter gets whatever instance its
    // binding supplies at that moment.
    instance.finderServiceApi = finderServiceApiProvider.get();
  }

  public static MembersInjector<FinderVideoDetailPresenter> create(
      MembersInjector<BaseQkPresenter<FinderVideoDetailContract.View, FinderVideoDetailActivity>>
          supertypeInjector,
      Provider<FinderServiceApi> finderServiceApiProvider) {
    return new FinderVideoDetailPresenter_MembersInjector(
        supertypeInjector, finderServiceApiProvider);
  }
}
