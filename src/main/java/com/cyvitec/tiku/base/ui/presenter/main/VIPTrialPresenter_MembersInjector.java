/*
 * Fills a VIPTrialPresenter's fields. The supertype injector first sets the fields declared in
 * BaseQkPresenter, typed with the VIP trial view and dialog activity. Then the home service API is
 * taken from its provider and stored in homeServiceApi.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;
import com.cyvitec.tiku.base.ui.contract.main.VIPTrialContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPTrialPresenter_MembersInjector
    implements MembersInjector<VIPTrialPresenter> {
  private final MembersInjector<BaseQkPresenter<VIPTrialContract.View, VIPTrialDialogActivity>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public VIPTrialPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<VIPTrialContract.View, VIPTrialDialogActivity>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(VIPTrialPresenter instance) {
    // Null targets fail fast with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called on every injection rather than once when this injector is built.
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<VIPTrialPresenter> create(
      MembersInjector<BaseQkPresenter<VIPTrialContract.View, VIPTrialDialogActivity>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new VIPTrialPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
