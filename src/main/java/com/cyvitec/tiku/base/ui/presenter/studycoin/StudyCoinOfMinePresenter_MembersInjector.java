/*
 * Fills the injected fields of a StudyCoinOfMinePresenter. injectMembers hands the instance to the
 * BaseQkPresenter supertype injector first and then assigns homeService from its provider, so the
 * base-class fields are in place before the subclass field. The static create method just wraps
 * the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinOfMineContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyCoinOfMinePresenter_MembersInjector implements
    MembersInjector<StudyCoinOfMinePresenter> {
  /**
   * Covers the fields inherited from BaseQkPresenter, parameterised with this screen's contract
   * view and activity.
   */
  private final MembersInjector<BaseQkPresenter<StudyCoinOfMineContract.View, StudyCoinOfMineActivity>>
      supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceProvider;

  public StudyCoinOfMinePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyCoinOfMineContract.View, StudyCoinOfMineActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public void injectMembers(StudyCoinOfMinePresenter instance) {
    // A null target fails fast with a NullPointerException, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.homeService = homeServiceProvider.get();
  }

  public static MembersInjector<StudyCoinOfMinePresenter> create(
      MembersInjector<BaseQkPresenter<StudyCoinOfMineContract.View, StudyCoinOfMineActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceProvider) {
    return new StudyCoinOfMinePresenter_MembersInjector(supertypeInjector, homeServiceProvider);
  }
}
