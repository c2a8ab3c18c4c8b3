/*
 * Dagger members injector for VipCoursePresenter: it runs the injector for the BaseQkPresenter
 * superclass first, then assigns homeServiceApi from its provider.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.VipCourseContract;
import com.cyvitec.tiku.base.ui.fragment.home.VipCourseFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipCoursePresenter_MembersInjector
    implements MembersInjector<VipCoursePresenter> {
  private final MembersInjector<BaseQkPresenter<VipCourseContract.View, VipCourseFragment>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public VipCoursePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<VipCourseContract.View, VipCourseFragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(VipCoursePresenter instance) {
    // A null instance fails at once with a NullPointerException, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass field. The provider is queried once per
    // injection, and whether it hands back a shared or a new object depends on its binding.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<VipCoursePresenter> create(
      MembersInjector<BaseQkPresenter<VipCourseContract.View, VipCourseFragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new VipCoursePresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
