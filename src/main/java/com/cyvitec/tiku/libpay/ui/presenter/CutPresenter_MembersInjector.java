/*
 * Completes CutPresenter after construction. It first delegates to the injector for
 * BaseQkPresenter's members, then assigns userServiceApi from its provider. The static create
 * method only bundles these two dependencies for CutPresenter_Factory.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.ui.contract.CutListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutPresenter_MembersInjector implements MembersInjector<CutPresenter> {
  private final MembersInjector<BaseQkPresenter<CutListContract.View, Fragment>> supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public CutPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CutListContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(CutPresenter instance) {
    // A null instance throws NullPointerException immediately, with an explanatory message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters: base-class members are filled before the subclass field, which matches
    // how the presenter is layered.
    supertypeInjector.injectMembers(instance);
    // The field is package-private, which lets this class, in the same package, assign it
    // directly.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<CutPresenter> create(
      MembersInjector<BaseQkPresenter<CutListContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new CutPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
