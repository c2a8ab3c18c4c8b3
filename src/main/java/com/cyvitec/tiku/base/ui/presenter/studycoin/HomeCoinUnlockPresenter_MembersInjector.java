/*
 * Fills the injected fields of a HomeCoinUnlockPresenter. injectMembers rejects null, lets the
 * supertype injector fill the BaseQkPresenter fields first, then sets userServiceApi from its
 * provider. create only wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.HomeCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.HomeCoinUnlockContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCoinUnlockPresenter_MembersInjector implements MembersInjector<HomeCoinUnlockPresenter> {
  private final MembersInjector<BaseQkPresenter<HomeCoinUnlockContract.View, HomeCoinUnlockActivity>> supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public HomeCoinUnlockPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeCoinUnlockContract.View, HomeCoinUnlockActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeCoinUnlockPresenter instance) {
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

  public static MembersInjector<HomeCoinUnlockPresenter> create(
      MembersInjector<BaseQkPresenter<HomeCoinUnlockContract.View, HomeCoinUnlockActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new HomeCoinUnlockPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
