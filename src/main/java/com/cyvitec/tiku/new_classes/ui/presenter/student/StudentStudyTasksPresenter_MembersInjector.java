/*
 * Sets the injectable fields of a StudentStudyTasksPresenter. The supertype injector fills the
 * fields declared on BaseQkPresenter, and then serviceApi is taken from its provider. Both
 * collaborators are held in final fields, and create forwards to the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTasksListActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentStudyTasksContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentStudyTasksPresenter_MembersInjector
    implements MembersInjector<StudentStudyTasksPresenter> {
  private final MembersInjector<BaseQkPresenter<StudentStudyTasksContract.View, StudentStudyTasksListActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public StudentStudyTasksPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudentStudyTasksContract.View, StudentStudyTasksListActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(StudentStudyTasksPresenter instance) {
    // Null input throws NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before serviceApi, the same order the other injectors in this
    // package use.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<StudentStudyTasksPresenter> create(
      MembersInjector<BaseQkPresenter<StudentStudyTasksContract.View, StudentStudyTasksListActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new StudentStudyTasksPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
