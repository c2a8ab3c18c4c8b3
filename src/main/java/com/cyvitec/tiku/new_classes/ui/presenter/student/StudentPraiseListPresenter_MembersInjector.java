/*
 * Fills the injectable fields of a StudentPraiseListPresenter. The base-presenter injector runs
 * first, and then the service API field is set from its provider. create is a static shortcut to
 * the constructor, and both collaborators are kept in final fields.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentPraiseListActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentPraiseListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentPraiseListPresenter_MembersInjector implements MembersInjector<StudentPraiseListPresenter> {
  /**
   * Sets the fields declared on BaseQkPresenter, so this class only has to set the subclass's own
   * field.
   */
  private final MembersInjector<BaseQkPresenter<StudentPraiseListContract.View, StudentPraiseListActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public StudentPraiseListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudentPraiseListContract.View, StudentPraiseListActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(StudentPraiseListPresenter instance) {
    // A null instance fails fast with NullPointerException before either injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection; whether presenters share one service depends
    // on the provider's scope.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<StudentPraiseListPresenter> create(
      MembersInjector<BaseQkPresenter<StudentPraiseListContract.View, StudentPraiseListActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new StudentPraiseListPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
