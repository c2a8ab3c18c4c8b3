/*
 * Sets the Dagger-injected fields of a StudentStudyTaskDetailsActivity. injectMembers runs the
 * injector for the BaseClassesRyActivity supertype before setting the activity's own
 * settingHelper, so fields declared by the base class are filled before the subclass field. create
 * builds the injector from those two dependencies.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentStudyTaskDetailsAdapter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTaskDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects settingHelper after the base activity's members.
 */
public final class StudentStudyTaskDetailsActivity_MembersInjector implements MembersInjector<StudentStudyTaskDetailsActivity> {
  /**
   * Fills the fields declared on BaseClassesRyActivity, which is typed with this screen's
   * presenter and adapter.
   */
  private final MembersInjector<BaseClassesRyActivity<StudentStudyTaskDetailsPresenter, StudentStudyTaskDetailsAdapter>> supertypeInjector;

  private final Provider<GuideOneSettingHelper> settingHelperProvider;

  public StudentStudyTaskDetailsActivity_MembersInjector(
      MembersInjector<BaseClassesRyActivity<StudentStudyTaskDetailsPresenter, StudentStudyTaskDetailsAdapter>> supertypeInjector, Provider<GuideOneSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(StudentStudyTaskDetailsActivity instance) {
    // A null activity fails here with a clear message, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether activities share one helper depends on the
    // provider.
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<StudentStudyTaskDetailsActivity> create(
      MembersInjector<BaseClassesRyActivity<StudentStudyTaskDetailsPresenter, StudentStudyTaskDetailsAdapter>> supertypeInjector, Provider<GuideOneSettingHelper> settingHelperProvider) {
    return new StudentStudyTaskDetailsActivity_MembersInjector(supertypeInjector, settingHelperProvider);
  }
}
