/*
 * Fills the injected fields of an existing ComnPhonePwdLoginPresenter, implementing Dagger's
 * MembersInjector. The AccountPresenter part is injected first through the supertype injector,
 * then userServiceApi is taken from its provider. The factory invokes injectMembers immediately
 * after construction, and create packages both dependencies into a new injector.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import com.cyvitec.tiku.base.ui.activity.login.ComnPhonePwdLoginActivity;
import com.cyvitec.tiku.base.ui.contract.login.ComnPhonePwdLoginContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComnPhonePwdLoginPresenter_MembersInjector
    implements MembersInjector<ComnPhonePwdLoginPresenter> {
  private final MembersInjector<
          AccountPresenter<ComnPhonePwdLoginContract.View, ComnPhonePwdLoginActivity>>
      supertypeInjector;
  /**
   * Queried on every injection; whether it returns a shared UserServiceApi depends on how the
   * binding is scoped.
   */
  private final Provider<UserServiceApi> userServiceApiProvider;

  public ComnPhonePwdLoginPresenter_MembersInjector(
      MembersInjector<
              AccountPresenter<
                  ComnPhonePwdLoginContract.View, ComnPhonePwdLoginActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(ComnPhonePwdLoginPresenter instance) {
    // Rejects a null target with a NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first; userServiceApi is assigned directly because it is
    // package-private in the same package.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<ComnPhonePwdLoginPresenter> create(
      MembersInjector<
              AccountPresenter<
                  ComnPhonePwdLoginContract.View, ComnPhonePwdLoginActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new ComnPhonePwdLoginPresenter_MembersInjector(
        supertypeInjector, userServiceApiProvider);
  }
}
