/*
 * Injects MyAddressPresenter after construction. The supertype injector first handles the
 * BaseQkPresenter fields tied to MyAddressContract.View and MyAddressActivity, and then
 * userServiceApi is set from its provider. The create method packages both dependencies for
 * MyAddressPresenter_Factory.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.ui.activity.MyAddressActivity;
import com.cyvitec.tiku.libpay.ui.contract.MyAddressContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressPresenter_MembersInjector
    implements MembersInjector<MyAddressPresenter> {
  private final MembersInjector<BaseQkPresenter<MyAddressContract.View, MyAddressActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public MyAddressPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MyAddressContract.View, MyAddressActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(MyAddressPresenter instance) {
    // Guards against a null target by throwing NullPointerException with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter's members are injected before the subclass field, so the shared state is
    // ready first.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<MyAddressPresenter> create(
      MembersInjector<BaseQkPresenter<MyAddressContract.View, MyAddressActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new MyAddressPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
