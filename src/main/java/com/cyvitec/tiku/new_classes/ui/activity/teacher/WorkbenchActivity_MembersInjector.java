/*
 * Injects WorkbenchActivity's dependencies. It first lets the injector for the
 * BaseClassesComActivity supertype fill the inherited fields, then sets prefHelper from its
 * provider. create builds the same injector the constructor does.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.WorkbenchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkbenchActivity_MembersInjector implements MembersInjector<WorkbenchActivity> {
  private final MembersInjector<BaseClassesComActivity<WorkbenchPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  public WorkbenchActivity_MembersInjector(
      MembersInjector<BaseClassesComActivity<WorkbenchPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(WorkbenchActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so base-class injection is complete by the time the
    // subclass field is set.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on each injection; whether it returns a shared instance depends on
    // its binding.
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<WorkbenchActivity> create(
      MembersInjector<BaseClassesComActivity<WorkbenchPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new WorkbenchActivity_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
