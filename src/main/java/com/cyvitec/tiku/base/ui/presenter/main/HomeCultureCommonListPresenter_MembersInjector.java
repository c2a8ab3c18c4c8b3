/*
 * Fills the @Inject fields of a HomeCultureCommonListPresenter. injectMembers first hands the
 * instance to the injector for the BaseQkPresenter supertype, then sets homeServiceApi from its
 * provider. Both collaborators are fixed at construction. The provider is asked on each call, so
 * any sharing of the api object comes from the provider's binding.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureCommonListContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureCommonListFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCultureCommonListPresenter_MembersInjector
    implements MembersInjector<HomeCultureCommonListPresenter> {
  private final MembersInjector<
          BaseQkPresenter<HomeCultureCommonListContract.View, HomeCultureCommonListFragment>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeCultureCommonListPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<HomeCultureCommonListContract.View, HomeCultureCommonListFragment>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCultureCommonListPresenter instance) {
    // Rejects a null instance with NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter's fields are injected before this class's field.
    supertypeInjector.injectMembers(instance);
    // The provider is queried per injection rather than cached in this injector.
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeCultureCommonListPresenter> create(
      MembersInjector<
              BaseQkPresenter<HomeCultureCommonListContract.View, HomeCultureCommonListFragment>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeCultureCommonListPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider);
  }
}
