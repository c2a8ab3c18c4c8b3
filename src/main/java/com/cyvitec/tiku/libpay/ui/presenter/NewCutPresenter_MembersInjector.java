/*
 * Injects NewCutPresenter's members after construction. The BaseQkPresenter part, bound to
 * NewCutListContract.View and Fragment, goes through the supertype injector first, and then
 * userServiceApi is assigned from its provider. The create method bundles both dependencies for
 * NewCutPresenter_Factory.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.ui.contract.NewCutListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCutPresenter_MembersInjector implements MembersInjector<NewCutPresenter> {
  private final MembersInjector<BaseQkPresenter<NewCutListContract.View, Fragment>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public NewCutPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<NewCutListContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(NewCutPresenter instance) {
    // A null instance is rejected with a NullPointerException and a descriptive message before any
    // injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first and the subclass's service field second, the same order the
    // other presenters in this package use.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<NewCutPresenter> create(
      MembersInjector<BaseQkPresenter<NewCutListContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new NewCutPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
