/*
 * Fills the injectable fields of a FeedBackListPresenter whose base presenter is typed to
 * FeedBackListContract.View and FeedBackListActivity. The supertype injector sets the
 * BaseQkPresenter fields first, then commonServiceApi is taken from its Provider on every call.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import com.cyvitec.tiku.base.ui.activity.feed.FeedBackListActivity;
import com.cyvitec.tiku.base.ui.contract.feed.FeedBackListContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackListPresenter_MembersInjector
    implements MembersInjector<FeedBackListPresenter> {
  private final MembersInjector<BaseQkPresenter<FeedBackListContract.View, FeedBackListActivity>>
      supertypeInjector;

  private final Provider<CommonServiceApi> commonServiceApiProvider;

  public FeedBackListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<FeedBackListContract.View, FeedBackListActivity>>
          supertypeInjector,
      Provider<CommonServiceApi> commonServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.commonServiceApiProvider = commonServiceApiProvider;
  }

  @Override
  public void injectMembers(FeedBackListPresenter instance) {
    // A null instance is rejected before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base presenter fields are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.commonServiceApi = commonServiceApiProvider.get();
  }

  /**
   * Static equivalent of the constructor, taking the same two arguments.
   */
  public static MembersInjector<FeedBackListPresenter> create(
      MembersInjector<BaseQkPresenter<FeedBackListContract.View, FeedBackListActivity>>
          supertypeInjector,
      Provider<CommonServiceApi> commonServiceApiProvider) {
    return new FeedBackListPresenter_MembersInjector(supertypeInjector, commonServiceApiProvider);
  }
}
