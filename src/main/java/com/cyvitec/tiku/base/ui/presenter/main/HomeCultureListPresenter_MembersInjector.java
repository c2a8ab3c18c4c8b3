/*
 * Fills the @Inject fields of a HomeCultureListPresenter. injectMembers first passes the instance
 * to the injector for the BaseQkPresenter supertype, then sets homeServiceApi from its provider.
 * The provider is asked on every call, so whether presenters share one api object depends on its
 * binding.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureListContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureListFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCultureListPresenter_MembersInjector
    implements MembersInjector<HomeCultureListPresenter> {
  private final MembersInjector<
          BaseQkPresenter<HomeCultureListContract.View, HomeCultureListFragment>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeCultureListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeCultureListContract.View, HomeCultureListFragment>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCultureListPresenter instance) {
    // A null instance throws NullPointerException before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeCultureListPresenter> create(
      MembersInjector<BaseQkPresenter<HomeCultureListContract.View, HomeCultureListFragment>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeCultureListPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider);
  }
}
