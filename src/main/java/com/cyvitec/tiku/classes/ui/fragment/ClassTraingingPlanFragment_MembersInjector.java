/*
 * Injects a ClassTraingingPlanFragment by first running the injector for its BaseQkFragment
 * supertype and then setting prefHelper from its provider.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import com.cyvitec.tiku.classes.ui.presenter.TrainingClassPlanPresenter;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTraingingPlanFragment_MembersInjector implements MembersInjector<ClassTraingingPlanFragment> {
  private final MembersInjector<BaseQkFragment<TrainingClassPlanPresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> prefHelperProvider;

  public ClassTraingingPlanFragment_MembersInjector(
      MembersInjector<BaseQkFragment<TrainingClassPlanPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(ClassTraingingPlanFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so the base-class fields are set before the fragment's own
    // prefHelper. Each injection asks the provider again, so whether instances are shared depends
    // on the provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<ClassTraingingPlanFragment> create(
      MembersInjector<BaseQkFragment<TrainingClassPlanPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new ClassTraingingPlanFragment_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
