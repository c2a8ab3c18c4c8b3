/*
 * Fills an UpdatePresenter's injected fields. It first delegates the fields declared in
 * BaseQkPresenter to the supertype injector, then sets userServiceApi from its provider.
 */
package com.garrora.qingke.up;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePresenter_MembersInjector implements MembersInjector<UpdatePresenter> {
  private final MembersInjector<BaseQkPresenter<UpUpdateContract.View, UpUpdateActivity>> supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public UpdatePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<UpUpdateContract.View, UpUpdateActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(UpdatePresenter instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection. Whether it returns a shared instance depends on
    // how that binding is scoped.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<UpdatePresenter> create(
      MembersInjector<BaseQkPresenter<UpUpdateContract.View, UpUpdateActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new UpdatePresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
