/*
 * Fills the injected fields of a PunchCardPresenter. The base presenter's members are injected
 * first through the supertype injector, then homeService is taken from its provider. Both
 * collaborators arrive through the constructor or the static create method, and the factory calls
 * injectMembers once on each new instance.
 */
package com.cyvitec.tiku.base.ui.presenter.task;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity;
import com.cyvitec.tiku.base.ui.contract.task.PunchCardContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PunchCardPresenter_MembersInjector implements MembersInjector<PunchCardPresenter> {
  private final MembersInjector<
          BaseQkPresenter<PunchCardContract.PunchCardView, PunchCardActivity>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceProvider;

  public PunchCardPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PunchCardContract.PunchCardView, PunchCardActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public void injectMembers(PunchCardPresenter instance) {
    // A null instance is rejected with a NullPointerException before either injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set before the subclass field, matching the order of the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether presenters share one service instance
    // depends on how the provider is bound.
    instance.homeService = homeServiceProvider.get();
  }

  public static MembersInjector<PunchCardPresenter> create(
      MembersInjector<BaseQkPresenter<PunchCardContract.PunchCardView, PunchCardActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    return new PunchCardPresenter_MembersInjector(supertypeInjector, homeServiceProvider);
  }
}
