/*
 * Sets the injectable fields of a StudentStudyTaskDetailsPresenter in a fixed order. Base-class
 * fields come first through the supertype injector, then serviceApi, then settingHelper, each from
 * its own provider. All three collaborators are held in final fields, and create simply forwards
 * to the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentStudyTaskDetailsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentStudyTaskDetailsPresenter_MembersInjector
    implements MembersInjector<StudentStudyTaskDetailsPresenter> {
  /**
   * Sets the fields declared on BaseQkPresenter for this view and activity pair before the
   * subclass fields are touched.
   */
  private final MembersInjector<BaseQkPresenter<StudentStudyTaskDetailsContract.View, StudentStudyTaskDetailsActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;
  private final Provider<GuideOneSettingHelper> settingHelperProvider;

  public StudentStudyTaskDetailsPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudentStudyTaskDetailsContract.View, StudentStudyTaskDetailsActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(StudentStudyTaskDetailsPresenter instance) {
    // Null input throws NullPointerException before any field or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so whether two presenters share a service or settings
    // helper depends on how each provider is scoped.
    instance.serviceApi = serviceApiProvider.get();
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<StudentStudyTaskDetailsPresenter> create(
      MembersInjector<BaseQkPresenter<StudentStudyTaskDetailsContract.View, StudentStudyTaskDetailsActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    return new StudentStudyTaskDetailsPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider, settingHelperProvider);
  }
}
