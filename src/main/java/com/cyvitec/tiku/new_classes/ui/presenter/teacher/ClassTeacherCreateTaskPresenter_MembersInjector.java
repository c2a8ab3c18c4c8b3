/*
 * Completes a ClassTeacherCreateTaskPresenter in two steps. The supertype injector handles the
 * members BaseQkPresenter declares, then serviceApi is taken from the provider and written
 * straight into the package-private field. The factory relies on this to make the presenter
 * usable.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTeacherCreateTaskContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 老师创建任务首页
 */
public final class ClassTeacherCreateTaskPresenter_MembersInjector implements MembersInjector<ClassTeacherCreateTaskPresenter> {
  /**
   * Typed to the exact view and activity pair of the base class, so it must match the presenter's
   * generic parameters.
   */
  private final MembersInjector<BaseQkPresenter<ClassTeacherCreateTaskContract.View, TeacherCreateStudyTaskActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassTeacherCreateTaskPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassTeacherCreateTaskContract.View, TeacherCreateStudyTaskActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassTeacherCreateTaskPresenter instance) {
    // Null input is refused with an exception before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base part goes first, so the subclass assignment lands on an object that is already
    // prepared.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassTeacherCreateTaskPresenter> create(
      MembersInjector<BaseQkPresenter<ClassTeacherCreateTaskContract.View, TeacherCreateStudyTaskActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassTeacherCreateTaskPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
