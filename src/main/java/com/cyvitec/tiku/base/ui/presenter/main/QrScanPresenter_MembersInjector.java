/*
 * Injects a QrScanPresenter in two steps. The supertype injector first sets the fields declared in
 * BaseQkPresenter, typed with the flash card view and the QR scan activity. Then the home service
 * is taken from its provider and assigned to the presenter's homeService field.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.common.ScanQrCodeActivity;
import com.cyvitec.tiku.base.ui.contract.main.FlashCardContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrScanPresenter_MembersInjector implements MembersInjector<QrScanPresenter> {
  private final MembersInjector<BaseQkPresenter<FlashCardContract.View, ScanQrCodeActivity>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceProvider;

  public QrScanPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<FlashCardContract.View, ScanQrCodeActivity>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public void injectMembers(QrScanPresenter instance) {
    // Null targets are rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, not once when this injector is built.
    instance.homeService = homeServiceProvider.get();
  }

  public static MembersInjector<QrScanPresenter> create(
      MembersInjector<BaseQkPresenter<FlashCardContract.View, ScanQrCodeActivity>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    return new QrScanPresenter_MembersInjector(supertypeInjector, homeServiceProvider);
  }
}
