/*
 * Fills a ClassUserInfoFillInActivity's injected fields. It first runs the injector for the
 * BaseClassesComActivity base type, then sets settingPrefHelper from its provider. create is a
 * static factory that builds the same injector as the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassUserInfoFillInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassUserInfoFillInActivity_MembersInjector implements MembersInjector<ClassUserInfoFillInActivity> {
  private final MembersInjector<BaseClassesComActivity<ClassUserInfoFillInPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public ClassUserInfoFillInActivity_MembersInjector(
      MembersInjector<BaseClassesComActivity<ClassUserInfoFillInPresenter>> supertypeInjector, Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(ClassUserInfoFillInActivity instance) {
    if (instance == null) {
      // A null instance fails at once with an explicit message, before the base injection runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before this class's own field. get is called on every injection,
    // so whether instances are shared depends on how the provider is bound.
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<ClassUserInfoFillInActivity> create(
      MembersInjector<BaseClassesComActivity<ClassUserInfoFillInPresenter>> supertypeInjector, Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new ClassUserInfoFillInActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
