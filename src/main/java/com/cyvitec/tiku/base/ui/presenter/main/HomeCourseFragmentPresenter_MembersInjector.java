/*
 * Fills the injected fields of a HomeCourseFragmentPresenter for Dagger. injectMembers throws
 * NullPointerException for a null instance, otherwise runs the injector for the BaseQkPresenter
 * supertype and then sets homeServiceApi from its provider.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCourseContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCourseFragmentPresenter_MembersInjector
    implements MembersInjector<HomeCourseFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<HomeCourseContract.View, Fragment>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeCourseFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeCourseContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCourseFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first so base-class state exists before this class's own field;
    // each call asks the provider again, so whether the service instance is shared depends on how
    // that provider is scoped.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeCourseFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<HomeCourseContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeCourseFragmentPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider);
  }
}
