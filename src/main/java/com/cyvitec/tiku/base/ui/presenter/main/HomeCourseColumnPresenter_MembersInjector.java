/*
 * Fills the injected fields of a HomeCourseColumnPresenter for Dagger. injectMembers first runs
 * the injector for the BaseQkPresenter supertype, then sets homeServiceApi from its provider, and
 * throws NullPointerException for a null instance before touching any field.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.app.Activity;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCourseColumnContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCourseColumnPresenter_MembersInjector
    implements MembersInjector<HomeCourseColumnPresenter> {
  private final MembersInjector<BaseQkPresenter<HomeCourseColumnContract.View, Activity>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeCourseColumnPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeCourseColumnContract.View, Activity>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCourseColumnPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first so base-class state is in place before this class's own
    // field; each call asks the provider again, so whether the service instance is shared depends
    // on how that provider is scoped.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeCourseColumnPresenter> create(
      MembersInjector<BaseQkPresenter<HomeCourseColumnContract.View, Activity>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeCourseColumnPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider);
  }
}
