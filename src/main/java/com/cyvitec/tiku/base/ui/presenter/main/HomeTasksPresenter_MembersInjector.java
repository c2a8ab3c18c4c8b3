/*
 * Fills the injected fields of a HomeTasksPresenter. The base presenter's injector runs first and
 * then homeService is set from its provider, so fields declared in BaseQkPresenter are in place
 * before the subclass field.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeTasksContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeTasksFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTasksPresenter_MembersInjector
    implements MembersInjector<HomeTasksPresenter> {
  private final MembersInjector<BaseQkPresenter<HomeTasksFragment, HomeTasksContract.DailyTasksView>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceProvider;

  public HomeTasksPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeTasksFragment, HomeTasksContract.DailyTasksView>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public void injectMembers(HomeTasksPresenter instance) {
    // A null target is rejected with a NullPointerException before any injector or provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get runs on every injection, so whether presenters share one HomeServiceApi depends
    // on how that binding is scoped.
    instance.homeService = homeServiceProvider.get();
  }

  public static MembersInjector<HomeTasksPresenter> create(
      MembersInjector<BaseQkPresenter<HomeTasksFragment, HomeTasksContract.DailyTasksView>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    return new HomeTasksPresenter_MembersInjector(supertypeInjector, homeServiceProvider);
  }
}
