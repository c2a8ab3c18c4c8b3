/*
 * Fills the injected fields of a StudyCoinInvitePresenter. injectMembers rejects null, lets the
 * supertype injector fill the BaseQkPresenter fields first, then sets userServiceApi from its
 * provider. create only wraps the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinInviteActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinInviteContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyCoinInvitePresenter_MembersInjector implements MembersInjector<StudyCoinInvitePresenter> {
  private final MembersInjector<BaseQkPresenter<StudyCoinInviteContract.View, StudyCoinInviteActivity>> supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;

  public StudyCoinInvitePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyCoinInviteContract.View, StudyCoinInviteActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(StudyCoinInvitePresenter instance) {
    // A null instance fails at once with an explicit message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own field, following the class hierarchy
    // from the top down.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so each injected presenter gets whatever the provider
    // returns at that moment.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<StudyCoinInvitePresenter> create(
      MembersInjector<BaseQkPresenter<StudyCoinInviteContract.View, StudyCoinInviteActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new StudyCoinInvitePresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
  }
}
