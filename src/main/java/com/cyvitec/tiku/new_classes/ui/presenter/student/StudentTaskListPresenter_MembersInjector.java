/*
 * Sets the injectable fields of a StudentTaskListPresenter. The supertype injector fills the
 * BaseQkPresenter fields for this fragment-hosted view, and then serviceApi is set from its
 * provider. create forwards to the constructor, and both collaborators stay in final fields.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentTaskListContract;
import com.cyvitec.tiku.new_classes.ui.fragment.student.StudentTaskListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentTaskListPresenter_MembersInjector
    implements MembersInjector<StudentTaskListPresenter> {
  private final MembersInjector<BaseQkPresenter<StudentTaskListContract.View, StudentTaskListFragment>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public StudentTaskListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudentTaskListContract.View, StudentTaskListFragment>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(StudentTaskListPresenter instance) {
    // A null instance is rejected with NullPointerException before either the injector or the
    // provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so each presenter receives whatever instance its
    // scope hands out.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<StudentTaskListPresenter> create(
      MembersInjector<BaseQkPresenter<StudentTaskListContract.View, StudentTaskListFragment>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new StudentTaskListPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
