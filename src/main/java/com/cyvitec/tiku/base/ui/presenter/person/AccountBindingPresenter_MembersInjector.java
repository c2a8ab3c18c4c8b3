/*
 * Fills the injectable fields of an AccountBindingPresenter: injectMembers throws
 * NullPointerException on a null instance, runs the BaseQkPresenter injector first so inherited
 * fields are set, then assigns userServiceApi from its provider.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import com.cyvitec.tiku.base.ui.activity.person.UserAccountBindingActivity;
import com.cyvitec.tiku.base.ui.contract.person.AccountBindingContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBindingPresenter_MembersInjector
    implements MembersInjector<AccountBindingPresenter> {
  /**
   * Handles the fields declared on BaseQkPresenter, typed with this presenter's view and activity
   * classes.
   */
  private final MembersInjector<BaseQkPresenter<AccountBindingContract.View, UserAccountBindingActivity>>
      supertypeInjector;
  /**
   * Queried once per injectMembers call; whether each call yields a shared or a fresh
   * UserServiceApi depends on how the provider is bound.
   */
  private final Provider<UserServiceApi> userServiceApiProvider;

  public AccountBindingPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<AccountBindingContract.View, UserAccountBindingActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(AccountBindingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned directly because the field is package-private, which requires this class to live in
    // the presenter's package.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<AccountBindingPresenter> create(
      MembersInjector<BaseQkPresenter<AccountBindingContract.View, UserAccountBindingActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new AccountBindingPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
