/*
 * Fills the fields of a ClassesMakeStudyPlanActivity for Dagger. The supertype injector first sets
 * the members declared on BaseQkComActivity, then prefHelper is assigned from its provider. Each
 * injector is built through create and keeps both dependencies in final fields, so it can be
 * reused for any number of activities.
 */
package com.cyvitec.tiku.classes.ui.activity.plan;

import com.cyvitec.tiku.classes.ui.presenter.MakeStudyPlanPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesMakeStudyPlanActivity_MembersInjector implements MembersInjector<ClassesMakeStudyPlanActivity> {
  private final MembersInjector<BaseQkComActivity<MakeStudyPlanPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  public ClassesMakeStudyPlanActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<MakeStudyPlanPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(ClassesMakeStudyPlanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<ClassesMakeStudyPlanActivity> create(
      MembersInjector<BaseQkComActivity<MakeStudyPlanPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new ClassesMakeStudyPlanActivity_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
