/*
 * Fills the two injectable fields of an UpdateGradePresenter whose base presenter is typed to
 * UpdateGradeContract.View and Activity. The supertype injector sets the BaseQkPresenter fields
 * first, then helper and userServiceApi are taken from their Providers. Both fields must be set
 * before updateRemoteUser runs, because the presenter uses userServiceApi to send the request and
 * helper to find the current user id.
 */
package com.cyvitec.tiku.base.ui.presenter.common;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.contract.common.UpdateGradeContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateGradePresenter_MembersInjector
    implements MembersInjector<UpdateGradePresenter> {
  private final MembersInjector<BaseQkPresenter<UpdateGradeContract.View, Activity>>
      supertypeInjector;

  private final Provider<SettingPrefHelper> helperProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public UpdateGradePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<UpdateGradeContract.View, Activity>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.helperProvider = helperProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(UpdateGradePresenter instance) {
    // A null instance fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base presenter fields are filled before the two subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.helper = helperProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static MembersInjector<UpdateGradePresenter> create(
      MembersInjector<BaseQkPresenter<UpdateGradeContract.View, Activity>> supertypeInjector,
      Provider<SettingPrefHelper> helperProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new UpdateGradePresenter_MembersInjector(
        supertypeInjector, helperProvider, userServiceApiProvider);
  }
}
