/*
 * Sets the injectable fields of a StudentJoinClassPresenter. It runs the BaseQkPresenter
 * superclass injector first and then assigns serviceApi from its provider. It holds these two
 * dependencies for its whole life and applies them in the same order to each presenter it is
 * given.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentJoinClassContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentJoinClassPresenter_MembersInjector
    implements MembersInjector<StudentJoinClassPresenter> {
  private final MembersInjector<
          BaseQkPresenter<StudentJoinClassContract.View, StudentJoinClassActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public StudentJoinClassPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<StudentJoinClassContract.View, StudentJoinClassActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(StudentJoinClassPresenter instance) {
    // A null presenter is rejected with NullPointerException before either dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass is injected before the subclass, so the inherited members are in place before
    // serviceApi is set.
    supertypeInjector.injectMembers(instance);
    // A value is taken from the provider on each injection. Whether presenters share one service
    // depends on that provider's binding.
    instance.serviceApi = serviceApiProvider.get();
  }

  /**
   * Static entry point that pairs the superclass injector with the service provider.
   */
  public static MembersInjector<StudentJoinClassPresenter> create(
      MembersInjector<BaseQkPresenter<StudentJoinClassContract.View, StudentJoinClassActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new StudentJoinClassPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider);
  }
}
