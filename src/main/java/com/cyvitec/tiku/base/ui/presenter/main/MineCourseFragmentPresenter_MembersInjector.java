/*
 * Fills the injectable fields of a MineCourseFragmentPresenter. It holds an injector for the
 * BaseQkPresenter supertype and providers for the two service fields. injectMembers rejects a null
 * target, runs the supertype injector first, then assigns homeServiceApi and tvIntServiceApi from
 * one get() call each. create is a static shortcut for the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MineCourseContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineCourseFragmentPresenter_MembersInjector implements MembersInjector<MineCourseFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<MineCourseContract.View, Fragment>> supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  private final Provider<TVInteractionServiceApi> tvIntServiceApiProvider;

  public MineCourseFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MineCourseContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<TVInteractionServiceApi> tvIntServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
    this.tvIntServiceApiProvider = tvIntServiceApiProvider;
  }

  @Override
  public void injectMembers(MineCourseFragmentPresenter instance) {
    // A null target fails fast with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter's members are set first, so they are in place before the subclass fields
    // are written.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
    instance.tvIntServiceApi = tvIntServiceApiProvider.get();
  }

  /**
   * Passes the three arguments through to the constructor unchanged.
   */
  public static MembersInjector<MineCourseFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<MineCourseContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<TVInteractionServiceApi> tvIntServiceApiProvider) {
    return new MineCourseFragmentPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider, tvIntServiceApiProvider);
  }
}
