/*
 * Fills MinePagerFragmentPresenter's single injected field for Dagger. injectMembers throws
 * NullPointerException on a null target, lets the supertype injector fill the fields inherited
 * from BaseQkPresenter, then assigns homeServiceApi from its provider, which is why that field
 * stays package-visible. create() passes both arguments straight to the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MinePagerContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePagerFragmentPresenter_MembersInjector
    implements MembersInjector<MinePagerFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<MinePagerContract.View, Fragment>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public MinePagerFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MinePagerContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {

    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(MinePagerFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether presenters share the service depends on
    // the provider's scope.
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<MinePagerFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<MinePagerContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new MinePagerFragmentPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider);
  }
}
