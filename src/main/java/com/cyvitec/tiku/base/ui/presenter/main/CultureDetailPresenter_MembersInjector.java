package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.CultureDetailActivity;
import com.cyvitec.tiku.base.ui.contract.main.CultureDetailListContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields declared on BaseQkPresenter through the supertype injector, then
 * homeServiceApi.
 */
public final class CultureDetailPresenter_MembersInjector
    implements MembersInjector<CultureDetailPresenter> {
  private final MembersInjector<BaseQkPresenter<CultureDetailListContract.View, CultureDetailActivity>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public CultureDetailPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CultureDetailListContract.View, CultureDetailActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(CultureDetailPresenter instance) {
    // A null instance fails here before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first. homeServiceApi is fetched from its provider on each
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<CultureDetailPresenter> create(
      MembersInjector<BaseQkPresenter<CultureDetailListContract.View, CultureDetailActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new CultureDetailPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
