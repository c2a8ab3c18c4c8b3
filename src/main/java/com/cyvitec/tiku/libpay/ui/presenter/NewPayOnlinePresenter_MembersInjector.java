/*
 * Fills the injected fields of an existing NewPayOnlinePresenter. injectMembers first delegates to
 * the injector for the BaseQkPresenter supertype, then assigns payServiceApi from its provider.
 * The static create method is a shorthand for the constructor and is used by the factory's caller.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.contract.NewPayOnlineContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPayOnlinePresenter_MembersInjector
    implements MembersInjector<NewPayOnlinePresenter> {
  private final MembersInjector<BaseQkPresenter<NewPayOnlineContract.View, NewPayOnlineActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public NewPayOnlinePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<NewPayOnlineContract.View, NewPayOnlineActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(NewPayOnlinePresenter instance) {
    // A null target fails fast with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the subclass field. The provider is asked once per
    // injectMembers call, so whether instances share one PayServiceApi depends on that provider.
    supertypeInjector.injectMembers(instance);
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<NewPayOnlinePresenter> create(
      MembersInjector<BaseQkPresenter<NewPayOnlineContract.View, NewPayOnlineActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new NewPayOnlinePresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
