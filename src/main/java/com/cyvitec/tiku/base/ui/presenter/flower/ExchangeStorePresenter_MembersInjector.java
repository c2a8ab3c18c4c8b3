/*
 * Fills the injected fields of an already constructed ExchangeStorePresenter, implementing
 * Dagger's MembersInjector. The base presenter's fields are injected first through the supertype
 * injector, then mStoreServiceApi is set from its provider. The factory calls injectMembers right
 * after the constructor. create builds an injector from the supertype injector and the service
 * provider.
 */
package com.cyvitec.tiku.base.ui.presenter.flower;

import com.cyvitec.tiku.base.api.StoreServiceApi;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.contract.flower.ExchangeStoreContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeStorePresenter_MembersInjector
    implements MembersInjector<ExchangeStorePresenter> {
  private final MembersInjector<
          BaseQkPresenter<ExchangeStoreContract.View, ExchangeStoreActivity>>
      supertypeInjector;
  /**
   * Queried on every injection; whether it returns a shared or a fresh StoreServiceApi depends on
   * how the binding is scoped.
   */
  private final Provider<StoreServiceApi> mStoreServiceApiProvider;

  public ExchangeStorePresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<ExchangeStoreContract.View, ExchangeStoreActivity>>
          supertypeInjector,
      Provider<StoreServiceApi> mStoreServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mStoreServiceApiProvider = mStoreServiceApiProvider;
  }

  @Override
  public void injectMembers(ExchangeStorePresenter instance) {
    // Rejects a null target with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before the subclass field. The direct assignment works because
    // mStoreServiceApi is package-private and both classes share a package.
    supertypeInjector.injectMembers(instance);
    instance.mStoreServiceApi = mStoreServiceApiProvider.get();
  }

  public static MembersInjector<ExchangeStorePresenter> create(
      MembersInjector<
              BaseQkPresenter<ExchangeStoreContract.View, ExchangeStoreActivity>>
          supertypeInjector,
      Provider<StoreServiceApi> mStoreServiceApiProvider) {
    return new ExchangeStorePresenter_MembersInjector(
        supertypeInjector, mStoreServiceApiProvider);
  }
}
