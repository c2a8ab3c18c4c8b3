/*
 * Fills the injected fields of a CompleteInfoPresenter after it is built. The constructor keeps
 * one provider per field plus an injector for the BaseQkPresenter superclass. injectMembers runs
 * the superclass injector first, then assigns staticDataServiceApi, userServiceApi,
 * commonServiceApi and helper from their providers. create builds the kind of injector that
 * CompleteInfoPresenter_Factory takes.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import com.cyvitec.tiku.base.ui.activity.person.CompleteInfo_2Activity;
import com.cyvitec.tiku.base.ui.contract.common.CompleteInfoContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteInfoPresenter_MembersInjector implements MembersInjector<CompleteInfoPresenter> {
  /**
   * Handles the fields that BaseQkPresenter declares, which this injector does not set itself.
   */
  private final MembersInjector<BaseQkPresenter<CompleteInfoContract.View, CompleteInfo_2Activity>>
      supertypeInjector;
  private final Provider<StaticDataServiceApi> staticDataServiceApiProvider;
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<CommonServiceApi> commonServiceApiProvider;
  private final Provider<SettingPrefHelper> helperProvider;

  public CompleteInfoPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CompleteInfoContract.View, CompleteInfo_2Activity>>
          supertypeInjector,
      Provider<StaticDataServiceApi> staticDataServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.staticDataServiceApiProvider = staticDataServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
    this.commonServiceApiProvider = commonServiceApiProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(CompleteInfoPresenter instance) {
    // A null instance fails fast with an explicit message instead of reaching the superclass
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this class's four fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection. Whether it hands out a new object or a shared one
    // is decided by its binding, not here.
    instance.staticDataServiceApi = staticDataServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
    instance.commonServiceApi = commonServiceApiProvider.get();
    instance.helper = helperProvider.get();
  }

  public static MembersInjector<CompleteInfoPresenter> create(
      MembersInjector<BaseQkPresenter<CompleteInfoContract.View, CompleteInfo_2Activity>>
          supertypeInjector,
      Provider<StaticDataServiceApi> staticDataServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider) {
    return new CompleteInfoPresenter_MembersInjector(supertypeInjector, staticDataServiceApiProvider, userServiceApiProvider, commonServiceApiProvider, helperProvider);
  }
}
