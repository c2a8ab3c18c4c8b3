/*
 * Injects the fields of a StudentChooseClassPresenter in two stages. The injector for the
 * BaseQkPresenter superclass runs first. Then serviceApi is taken from its provider. The injector
 * keeps the superclass injector and the provider it was built with and reuses them for every
 * presenter passed in.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentChooseClassActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentChooseClassContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentChooseClassPresenter_MembersInjector
    implements MembersInjector<StudentChooseClassPresenter> {
  private final MembersInjector<
          BaseQkPresenter<StudentChooseClassContract.View, StudentChooseClassActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public StudentChooseClassPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<StudentChooseClassContract.View, StudentChooseClassActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(StudentChooseClassPresenter instance) {
    // A null presenter raises NullPointerException with a fixed message, and no dependency is
    // requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled before the subclass field, so the presenter's base state is
    // set up before its own service reference.
    supertypeInjector.injectMembers(instance);
    // serviceApi is package-private so this injector can assign it directly.
    instance.serviceApi = serviceApiProvider.get();
  }

  /**
   * Static entry point that builds the injector from its two dependencies.
   */
  public static MembersInjector<StudentChooseClassPresenter> create(
      MembersInjector<BaseQkPresenter<StudentChooseClassContract.View, StudentChooseClassActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new StudentChooseClassPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider);
  }
}
