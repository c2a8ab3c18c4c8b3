/*
 * Dagger members injector for DownloadRnZipPresenter. injectMembers first hands the instance to
 * the injector of its BaseQkPresenter supertype, then sets the serviceApi field from
 * serviceApiProvider. create is a static factory that only wraps these two dependencies.
 */
package com.cyvitec.tiku.core.common.presenter;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.common.contract.DownloadRnZipContract;
import com.cyvitec.tiku.core.common.ui.DownloadRnZipActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadRnZipPresenter_MembersInjector implements MembersInjector<DownloadRnZipPresenter> {
  private final MembersInjector<BaseQkPresenter<DownloadRnZipContract.View, DownloadRnZipActivity>> supertypeInjector;

  private final Provider<CommonServiceApi> serviceApiProvider;

  public DownloadRnZipPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<DownloadRnZipContract.View, DownloadRnZipActivity>> supertypeInjector,
      Provider<CommonServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(DownloadRnZipPresenter instance) {
    // A null instance fails fast with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the subclass field, so the base part of the presenter is
    // set up first.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<DownloadRnZipPresenter> create(
      MembersInjector<BaseQkPresenter<DownloadRnZipContract.View, DownloadRnZipActivity>> supertypeInjector,
      Provider<CommonServiceApi> serviceApiProvider) {
    return new DownloadRnZipPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
