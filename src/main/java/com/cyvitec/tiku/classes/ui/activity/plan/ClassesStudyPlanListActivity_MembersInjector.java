/*
 * Injects a ClassesStudyPlanListActivity in two steps. The supertype injector fills what
 * BaseQkComActivity declares, then settingPrefHelper gets the value from its provider. The only
 * state is two final references set at construction, so one injector can serve any number of
 * activities.
 */
package com.cyvitec.tiku.classes.ui.activity.plan;

import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanListPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesStudyPlanListActivity_MembersInjector implements MembersInjector<ClassesStudyPlanListActivity> {
  private final MembersInjector<BaseQkComActivity<ClassesStudyPlanListPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public ClassesStudyPlanListActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<ClassesStudyPlanListPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(ClassesStudyPlanListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<ClassesStudyPlanListActivity> create(
      MembersInjector<BaseQkComActivity<ClassesStudyPlanListPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new ClassesStudyPlanListActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
