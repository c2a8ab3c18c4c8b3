/*
 * Fills the fields of an ExchangeStoreDetailPresenter: injectMembers runs the BaseQkPresenter
 * injector for inherited members, then assigns mStoreServiceApi from its provider. The factory
 * calls this directly after the constructor, so the presenter's list requests can use the api.
 */
package com.cyvitec.tiku.base.ui.presenter.flower;

import com.cyvitec.tiku.base.api.StoreServiceApi;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreDetailActivity;
import com.cyvitec.tiku.base.ui.contract.flower.ExchangeDetailsContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeStoreDetailPresenter_MembersInjector
    implements MembersInjector<ExchangeStoreDetailPresenter> {
  private final MembersInjector<
          BaseQkPresenter<ExchangeDetailsContract.View, ExchangeStoreDetailActivity>>
      supertypeInjector;
  private final Provider<StoreServiceApi> mStoreServiceApiProvider;

  public ExchangeStoreDetailPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ExchangeDetailsContract.View, ExchangeStoreDetailActivity>>
          supertypeInjector,
      Provider<StoreServiceApi> mStoreServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mStoreServiceApiProvider = mStoreServiceApiProvider;
  }

  @Override
  public void injectMembers(ExchangeStoreDetailPresenter instance) {
    // Rejects a null target with a NullPointerException before either injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first so the inherited state exists before the subclass field is set.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection rather than once per injector.
    instance.mStoreServiceApi = mStoreServiceApiProvider.get();
  }

  public static MembersInjector<ExchangeStoreDetailPresenter> create(
      MembersInjector<BaseQkPresenter<ExchangeDetailsContract.View, ExchangeStoreDetailActivity>>
          supertypeInjector,
      Provider<StoreServiceApi> mStoreServiceApiProvider) {
    return new ExchangeStoreDetailPresenter_MembersInjector(
        supertypeInjector, mStoreServiceApiProvider);
  }
}
