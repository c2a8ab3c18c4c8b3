/*
 * Fills the @Inject fields of a HomeCultureActivityPresenter. injectMembers first lets the
 * injector for the BaseQkPresenter supertype set the inherited fields, then assigns homeServiceApi
 * from its provider. The provider is asked on every call, so whether instances share one api
 * object depends on how that provider is bound.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCultureActivityPresenter_MembersInjector
    implements MembersInjector<HomeCultureActivityPresenter> {
  private final MembersInjector<
          BaseQkPresenter<HomeCultureContract.View, HomeCultureActivity>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeCultureActivityPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeCultureContract.View, HomeCultureActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCultureActivityPresenter instance) {
    // A null instance fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, so base state is in place before the subclass field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeCultureActivityPresenter> create(
      MembersInjector<BaseQkPresenter<HomeCultureContract.View, HomeCultureActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeCultureActivityPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider);
  }
}
