/*
 * Fills CouponListPresenter's injectable fields after construction. The base presenter's members
 * go first, through the supertype injector, and then userServiceApi comes from its provider. The
 * create method wraps both dependencies for CouponListPresenter_Factory.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.ui.contract.CouponListContract;
import com.cyvitec.tiku.libpay.ui.fragment.CouponListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListPresenter_MembersInjector
    implements MembersInjector<CouponListPresenter> {
  private final MembersInjector<BaseQkPresenter<CouponListContract.View, CouponListFragment>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public CouponListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CouponListContract.View, CouponListFragment>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(CouponListPresenter instance) {
    // Rejects null at once, with a clear message, instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseQkPresenter members are injected before this class's own field, so the base state is
    // ready by the time userServiceApi is assigned.
    supertypeInjector.injectMembers(instance);
    // A fresh provider lookup on each injection; whether it returns a shared instance depends on
    // how the provider is bound.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<CouponListPresenter> create(
      MembersInjector<BaseQkPresenter<CouponListContract.View, CouponListFragment>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new CouponListPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
