/*
 * Fills the injected fields of a StudyCoinListPresenter. injectMembers first runs the injector for
 * the BaseQkPresenter supertype and then sets userServiceApi from its provider, so the fields
 * declared in the base class are filled before the subclass field. The static create method only
 * wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinListActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinListContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 书币列表
 */
public final class StudyCoinListPresenter_MembersInjector implements
    MembersInjector<StudyCoinListPresenter> {
  /**
   * Injects the fields inherited from BaseQkPresenter, typed with this screen's contract view and
   * activity.
   */
  private final MembersInjector<BaseQkPresenter<StudyCoinListContract.View, StudyCoinListActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public StudyCoinListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyCoinListContract.View, StudyCoinListActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(StudyCoinListPresenter instance) {
    // A null target is rejected with a NullPointerException before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<StudyCoinListPresenter> create(
      MembersInjector<BaseQkPresenter<StudyCoinListContract.View, StudyCoinListActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new StudyCoinListPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
