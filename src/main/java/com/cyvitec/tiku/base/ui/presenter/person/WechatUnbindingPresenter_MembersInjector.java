/*
 * Fills the injected fields of a WechatUnbindingPresenter that has already been constructed. It
 * first runs the injector for the BaseQkPresenter superclass and then sets userServiceApi from its
 * provider. The field is package-private, and this class lives in the same package, so it assigns
 * the field directly.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import com.cyvitec.tiku.base.ui.activity.person.UserWechatUnbindingActivity;
import com.cyvitec.tiku.base.ui.contract.person.WechatUnbindingContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatUnbindingPresenter_MembersInjector
    implements MembersInjector<WechatUnbindingPresenter> {
  private final MembersInjector<
          BaseQkPresenter<WechatUnbindingContract.View, UserWechatUnbindingActivity>>
      supertypeInjector;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public WechatUnbindingPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<WechatUnbindingContract.View, UserWechatUnbindingActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(WechatUnbindingPresenter instance) {
    // A null instance is rejected at once with a NullPointerException, before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field, so the base presenter is ready
    // first.
    supertypeInjector.injectMembers(instance);
    // The provider is asked for a value on each injection. Whether the value is shared depends on
    // the provider's binding.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<WechatUnbindingPresenter> create(
      MembersInjector<BaseQkPresenter<WechatUnbindingContract.View, UserWechatUnbindingActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new WechatUnbindingPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
