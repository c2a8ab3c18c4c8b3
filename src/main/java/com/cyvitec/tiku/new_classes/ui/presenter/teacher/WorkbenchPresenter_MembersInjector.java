/*
 * Sets the injected fields of a constructed WorkbenchPresenter. The BaseQkPresenter fields go
 * first through the supertype injector, and then serviceApi, settingPrefHelper and guideHelper
 * each come from their own provider. The constructor and create only store the four collaborators.
 * loadTeacherInfo and the deleted-class check use these fields, so injectMembers has to run before
 * either of them is called.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.WorkbenchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkbenchPresenter_MembersInjector
    implements MembersInjector<WorkbenchPresenter> {
  private final MembersInjector<BaseQkPresenter<WorkbenchContract.View, WorkbenchActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;
  private final Provider<GuideOneSettingHelper> guideHelperProvider;

  public WorkbenchPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<WorkbenchContract.View, WorkbenchActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider,
      Provider<GuideOneSettingHelper> guideHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
    this.guideHelperProvider = guideHelperProvider;
  }

  @Override
  public void injectMembers(WorkbenchPresenter instance) {
    // A null instance is rejected with a NullPointerException before the supertype injector or any
    // provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked again on every injection. The three fields are assigned one after
    // another, and none of the assignments reads another injected field.
    instance.serviceApi = serviceApiProvider.get();
    instance.settingPrefHelper = settingPrefHelperProvider.get();
    instance.guideHelper = guideHelperProvider.get();
  }

  public static MembersInjector<WorkbenchPresenter> create(
      MembersInjector<BaseQkPresenter<WorkbenchContract.View, WorkbenchActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider,
      Provider<GuideOneSettingHelper> guideHelperProvider) {
    return new WorkbenchPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider, settingPrefHelperProvider, guideHelperProvider);
  }
}
