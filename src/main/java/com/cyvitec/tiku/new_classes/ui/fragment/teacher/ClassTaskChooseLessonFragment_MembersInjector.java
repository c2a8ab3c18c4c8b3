/*
 * Dagger injector for ClassTaskChooseLessonFragment: fills the base-class members through the
 * supertype injector, then sets settingPrefHelper from its provider.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskLessonAdapter;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseLessonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTaskChooseLessonFragment_MembersInjector implements MembersInjector<ClassTaskChooseLessonFragment> {
  private final MembersInjector<BaseClassesRyFragment<ClassTaskChooseLessonPresenter, ClassTaskLessonAdapter>>
      supertypeInjector;
  /**
   * Provider queried once per injectMembers call for the fragment's settings helper.
   */
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public ClassTaskChooseLessonFragment_MembersInjector(
      MembersInjector<BaseClassesRyFragment<ClassTaskChooseLessonPresenter, ClassTaskLessonAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(ClassTaskChooseLessonFragment instance) {
    // Rejects a null fragment with a NullPointerException before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass field, so the inherited fields are set
    // first.
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  /**
   * Static factory that only wraps the constructor with the same two dependencies.
   */
  public static MembersInjector<ClassTaskChooseLessonFragment> create(
      MembersInjector<BaseClassesRyFragment<ClassTaskChooseLessonPresenter, ClassTaskLessonAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new ClassTaskChooseLessonFragment_MembersInjector(
        supertypeInjector, settingPrefHelperProvider);
  }
}
