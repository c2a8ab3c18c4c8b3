/*
 * Fills the injectable fields of a ClassesStudyPlanFragment for Dagger. create wraps an injector
 * for the BaseQkFragment supertype and a SettingPrefHelper provider. injectMembers runs the
 * supertype injector first and then assigns prefHelper from the provider. The provider is asked
 * again on each call, so whether instances are shared depends on its scope.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanPresenter;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesStudyPlanFragment_MembersInjector implements MembersInjector<ClassesStudyPlanFragment> {
  private final MembersInjector<BaseQkFragment<ClassesStudyPlanPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  public ClassesStudyPlanFragment_MembersInjector(
      MembersInjector<BaseQkFragment<ClassesStudyPlanPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(ClassesStudyPlanFragment instance) {
    // Null is rejected before any work, so no supertype fields are set on a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, so base state exists when
    // prefHelper is assigned.
    supertypeInjector.injectMembers(instance);
    instance.prefHelper = prefHelperProvider.get();
  }

  /**
   * Static factory taking the same two arguments as the constructor.
   */
  public static MembersInjector<ClassesStudyPlanFragment> create(
      MembersInjector<BaseQkFragment<ClassesStudyPlanPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new ClassesStudyPlanFragment_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
