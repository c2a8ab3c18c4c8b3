/*
 * Fills the injected fields of a WeixinFocusPresenter. injectMembers runs the BaseQkPresenter
 * supertype injector first and then sets userServiceApi from its provider, so the inherited fields
 * are ready before the subclass field. The static create method only wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.WeixinFocusActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.WeixinFocusContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 关注微信号订阅号
 */
public final class WeixinFocusPresenter_MembersInjector implements
    MembersInjector<WeixinFocusPresenter> {
  /**
   * Injects the fields inherited from BaseQkPresenter, typed with this dialog's contract view and
   * activity.
   */
  private final MembersInjector<BaseQkPresenter<WeixinFocusContract.View, WeixinFocusActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public WeixinFocusPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<WeixinFocusContract.View, WeixinFocusActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(WeixinFocusPresenter instance) {
    // A null target fails fast with a NullPointerException, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<WeixinFocusPresenter> create(
      MembersInjector<BaseQkPresenter<WeixinFocusContract.View, WeixinFocusActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new WeixinFocusPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
