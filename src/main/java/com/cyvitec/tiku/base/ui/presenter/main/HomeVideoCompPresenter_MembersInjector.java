/*
 * Fills the injected fields of a HomeVideoCompPresenter. The base presenter's injector runs first
 * and then homeServiceApi is set from its provider, so the inherited fields are set before the
 * subclass field.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.HomeVideoCompActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeVideoCompContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeVideoCompPresenter_MembersInjector
    implements MembersInjector<HomeVideoCompPresenter> {
  /**
   * Handles the fields declared on BaseQkPresenter for the View and HomeVideoCompActivity type
   * arguments.
   */
  private final MembersInjector<
          BaseQkPresenter<HomeVideoCompContract.View, HomeVideoCompActivity>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeVideoCompPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeVideoCompContract.View, HomeVideoCompActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeVideoCompPresenter instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection; whether presenters share one HomeServiceApi
    // depends on its binding scope.
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeVideoCompPresenter> create(
      MembersInjector<BaseQkPresenter<HomeVideoCompContract.View, HomeVideoCompActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeVideoCompPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
