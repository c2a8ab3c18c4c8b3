/*
 * Fills the injectable fields of a FeedBackPresenter whose base presenter is typed to
 * FeedBackContract.View and AddFeedBackActivity. The supertype injector sets the BaseQkPresenter
 * fields first, then commonServiceApi is taken from its Provider on every call.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import com.cyvitec.tiku.base.ui.activity.feed.AddFeedBackActivity;
import com.cyvitec.tiku.base.ui.contract.feed.FeedBackContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackPresenter_MembersInjector implements MembersInjector<FeedBackPresenter> {
  private final MembersInjector<BaseQkPresenter<FeedBackContract.View, AddFeedBackActivity>>
      supertypeInjector;

  private final Provider<CommonServiceApi> commonServiceApiProvider;

  public FeedBackPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<FeedBackContract.View, AddFeedBackActivity>> supertypeInjector,
      Provider<CommonServiceApi> commonServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.commonServiceApiProvider = commonServiceApiProvider;
  }

  @Override
  public void injectMembers(FeedBackPresenter instance) {
    // A null instance is rejected before any injection.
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
  public static MembersInjector<FeedBackPresenter> create(
      MembersInjector<BaseQkPresenter<FeedBackContract.View, AddFeedBackActivity>> supertypeInjector,
      Provider<CommonServiceApi> commonServiceApiProvider) {
    return new FeedBackPresenter_MembersInjector(supertypeInjector, commonServiceApiProvider);
  }
}
