/*
 * Fills a SharePresenter's injected fields. injectMembers first delegates to the injector for its
 * BaseQkPresenter supertype, then sets shareServiceApi from its provider, asking the provider once
 * per injected instance.
 */
package com.cyvitec.tiku.libshare.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.libshare.api.ShareServiceApi;
import com.cyvitec.tiku.libshare.contract.ShareContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePresenter_MembersInjector implements MembersInjector<SharePresenter> {
  private final MembersInjector<BaseQkPresenter<ShareContract.View, ShareActivity>>
      supertypeInjector;
  private final Provider<ShareServiceApi> shareServiceApiProvider;

  public SharePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ShareContract.View, ShareActivity>> supertypeInjector,
      Provider<ShareServiceApi> shareServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.shareServiceApiProvider = shareServiceApiProvider;
  }

  @Override
  public void injectMembers(SharePresenter instance) {
    // A null instance fails fast with a NullPointerException before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields are in place before the subclass field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.shareServiceApi = shareServiceApiProvider.get();
  }

  public static MembersInjector<SharePresenter> create(
      MembersInjector<BaseQkPresenter<ShareContract.View, ShareActivity>> supertypeInjector,
      Provider<ShareServiceApi> shareServiceApiProvider) {
    return new SharePresenter_MembersInjector(supertypeInjector, shareServiceApiProvider);
  }
}
