/*
 * Fills the injected fields of ClassHomeActivity. It first runs the injector for
 * BaseClassesComActivity with ClassHomePresenter, then sets prefHelper from its provider. The
 * static create method builds the injector from those two collaborators.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassHomeActivity_MembersInjector implements MembersInjector<ClassHomeActivity> {
  private final MembersInjector<BaseClassesComActivity<ClassHomePresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> prefHelperProvider;

  public ClassHomeActivity_MembersInjector(
      MembersInjector<BaseClassesComActivity<ClassHomePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(ClassHomeActivity instance) {
    // A null instance fails at once with a clear message instead of failing later on a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before prefHelper, so the base activity's members are
    // ready first.
    supertypeInjector.injectMembers(instance);
    // One fresh value is taken from the provider for each injection.
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<ClassHomeActivity> create(
      MembersInjector<BaseClassesComActivity<ClassHomePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new ClassHomeActivity_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
