/*
 * Injects a ClassTeacherManagePresenter: base-class members go through the supertype injector,
 * then serviceApi comes from its provider. The presenter needs serviceApi for getClassInfo and
 * delClass, so this must run before either of them is called.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassManageActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTeacherManageContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 老师班级管理页面
 */
public final class ClassTeacherManagePresenter_MembersInjector implements MembersInjector<ClassTeacherManagePresenter> {
  private final MembersInjector<BaseQkPresenter<ClassTeacherManageContract.View, TeacherClassManageActivity>> supertypeInjector;
  /**
   * Each injectMembers call asks it for one service object.
   */
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassTeacherManagePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassTeacherManageContract.View, TeacherClassManageActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassTeacherManagePresenter instance) {
    // Guards against null so the failure states the problem directly instead of surfacing inside
    // an injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  /**
   * Static builder Dagger calls with both dependencies; they are kept unchanged for every later
   * injection.
   */
  public static MembersInjector<ClassTeacherManagePresenter> create(
      MembersInjector<BaseQkPresenter<ClassTeacherManageContract.View, TeacherClassManageActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassTeacherManagePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
