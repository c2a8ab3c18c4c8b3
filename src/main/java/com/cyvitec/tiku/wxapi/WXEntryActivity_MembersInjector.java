/*
 * Injects a WXEntryActivity by first running the BaseAuthActivity injector and then setting
 * shareServiceApi to whatever its Provider returns for that call. A null instance is rejected with
 * a NullPointerException before any field is touched.
 */
package com.cyvitec.tiku.wxapi;

import com.cyvitec.tiku.libshare.api.ShareServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final MembersInjector<BaseAuthActivity> supertypeInjector;

  private final Provider<ShareServiceApi> shareServiceApiProvider;

  public WXEntryActivity_MembersInjector(
      MembersInjector<BaseAuthActivity> supertypeInjector,
      Provider<ShareServiceApi> shareServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.shareServiceApiProvider = shareServiceApiProvider;
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.shareServiceApi = shareServiceApiProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<WXEntryActivity> create(
      MembersInjector<BaseAuthActivity> supertypeInjector,
      Provider<ShareServiceApi> shareServiceApiProvider) {
    return new WXEntryActivity_MembersInjector(supertypeInjector, shareServiceApiProvider);
  }
}
