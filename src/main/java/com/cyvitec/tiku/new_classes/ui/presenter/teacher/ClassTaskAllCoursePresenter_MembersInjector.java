/*
 * Fills the injectable fields of a ClassTaskAllCoursePresenter. The BaseQkPresenter supertype
 * injector runs first, then serviceApi is set from its Provider.
 * ClassTaskAllCoursePresenter_Factory calls this on each presenter it creates.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskAllCourseContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskAllCourseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTaskAllCoursePresenter_MembersInjector implements MembersInjector<ClassTaskAllCoursePresenter> {
  private final MembersInjector<BaseQkPresenter<ClassTaskAllCourseContract.View, ClassTaskAllCourseFragment>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassTaskAllCoursePresenter_MembersInjector(MembersInjector<BaseQkPresenter<ClassTaskAllCourseContract.View, ClassTaskAllCourseFragment>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassTaskAllCoursePresenter instance) {
    // A null instance is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get() runs once per injection, so whether presenters share one ClassNewServiceApi
    // depends on the binding's scope.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassTaskAllCoursePresenter> create(MembersInjector<BaseQkPresenter<ClassTaskAllCourseContract.View, ClassTaskAllCourseFragment>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassTaskAllCoursePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
