/*
 * Fills the fields of a ClassTaskChooseLessonPresenter in two stages: first the base presenter's
 * members through the supertype injector, then the presenter's own serviceApi from a provider. The
 * matching factory calls this right after it constructs the presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskChooseLessonkContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseLessonFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTaskChooseLessonPresenter_MembersInjector implements MembersInjector<ClassTaskChooseLessonPresenter> {
  /**
   * Handles whatever BaseQkPresenter declares for injection, so this class only has to deal with
   * the subclass's own field.
   */
  private final MembersInjector<BaseQkPresenter<ClassTaskChooseLessonkContract.View, ClassTaskChooseLessonFragment>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassTaskChooseLessonPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassTaskChooseLessonkContract.View, ClassTaskChooseLessonFragment>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassTaskChooseLessonPresenter instance) {
    // A null instance fails at once with a message, before either stage runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go in first, so the base presenter is set up before the subclass field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassTaskChooseLessonPresenter> create(
      MembersInjector<BaseQkPresenter<ClassTaskChooseLessonkContract.View, ClassTaskChooseLessonFragment>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return
        new ClassTaskChooseLessonPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
