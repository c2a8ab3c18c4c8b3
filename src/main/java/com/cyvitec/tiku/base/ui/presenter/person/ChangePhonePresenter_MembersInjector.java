/*
 * Sets the injectable fields of a ChangePhonePresenter. After a null check that throws
 * NullPointerException, the AccountPresenter injector fills the inherited fields, and then
 * userServiceApi is taken from its provider.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import com.cyvitec.tiku.base.ui.activity.person.UserChangePhoneActivity;
import com.cyvitec.tiku.base.ui.contract.person.ChangePhoneContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhonePresenter_MembersInjector
    implements MembersInjector<ChangePhonePresenter> {
  /**
   * Typed to AccountPresenter with this presenter's view and activity classes, matching its direct
   * superclass, so inherited fields are injected with the right generic types.
   */
  private final MembersInjector<AccountPresenter<ChangePhoneContract.View, UserChangePhoneActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public ChangePhonePresenter_MembersInjector(
      MembersInjector<AccountPresenter<ChangePhoneContract.View, UserChangePhoneActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(ChangePhonePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injected instance, after all superclass fields have been set.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<ChangePhonePresenter> create(
      MembersInjector<AccountPresenter<ChangePhoneContract.View, UserChangePhoneActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new ChangePhonePresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
