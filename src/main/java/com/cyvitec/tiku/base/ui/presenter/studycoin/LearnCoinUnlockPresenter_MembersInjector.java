/*
 * Fills the injected fields of a LearnCoinUnlockPresenter. injectMembers rejects null, lets the
 * supertype injector fill the BaseQkPresenter fields first, then sets userServiceApi from its
 * provider. create only wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.LearnCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.LearnCoinUnlockContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnCoinUnlockPresenter_MembersInjector implements MembersInjector<LearnCoinUnlockPresenter> {
  private final MembersInjector<BaseQkPresenter<LearnCoinUnlockContract.View, LearnCoinUnlockActivity>> supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public LearnCoinUnlockPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<LearnCoinUnlockContract.View, LearnCoinUnlockActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(LearnCoinUnlockPresenter instance) {
    // A null instance fails at once with an explicit message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own field, following the class hierarchy
    // from the top down.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so each injected presenter gets whatever the provider
    // returns at that moment.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<LearnCoinUnlockPresenter> create(
      MembersInjector<BaseQkPresenter<LearnCoinUnlockContract.View, LearnCoinUnlockActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new LearnCoinUnlockPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
