/*
 * Dagger members injector for HomeCulturePresenter. It first runs the injector for the
 * BaseQkPresenter superclass, then fills the presenter's own homeServiceApi field from a provider.
 * Both collaborators are supplied to the constructor or create and are kept for every injection.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCulturePresenter_MembersInjector implements MembersInjector<HomeCulturePresenter> {
  private final MembersInjector<BaseQkPresenter<HomeCultureContract.View, HomeCultureFragment>> supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public HomeCulturePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeCultureContract.View, HomeCultureFragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCulturePresenter instance) {
    // Fails fast with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field, matching the order of
    // construction.
    supertypeInjector.injectMembers(instance);
    // A new provider lookup is made for each injected instance. The provider decides whether the
    // instance is shared.
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<HomeCulturePresenter> create(
      MembersInjector<BaseQkPresenter<HomeCultureContract.View, HomeCultureFragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new HomeCulturePresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
