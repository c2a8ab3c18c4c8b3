/*
 * Fills ClassTaskChooseConfirmFragment's injected members. The base class injector runs first,
 * then settingPrefHelper is set from its provider. create only wraps the two collaborators;
 * nothing is injected until injectMembers is called.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskChooseConfirmAdapter;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTaskChooseConfirmFragment_MembersInjector implements MembersInjector<ClassTaskChooseConfirmFragment> {
  private final MembersInjector<BaseClassesRyFragment<ClassTaskChooseConfirmPresenter, ClassTaskChooseConfirmAdapter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public ClassTaskChooseConfirmFragment_MembersInjector(
      MembersInjector<BaseClassesRyFragment<ClassTaskChooseConfirmPresenter, ClassTaskChooseConfirmAdapter>> supertypeInjector, Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(ClassTaskChooseConfirmFragment instance) {
    // A null fragment is rejected with a NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether the same helper comes back each time
    // depends on how the provider is scoped.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<ClassTaskChooseConfirmFragment> create(
      MembersInjector<BaseClassesRyFragment<ClassTaskChooseConfirmPresenter, ClassTaskChooseConfirmAdapter>> supertypeInjector, Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new ClassTaskChooseConfirmFragment_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }

}
