/*
 * Completes setup of a ClassChangeClassNamePresenter. injectMembers throws NullPointerException on
 * a null instance, runs the supertype injector for the BaseQkPresenter fields, and then assigns
 * serviceApi from the provider. The factory for this presenter calls it right after construction.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherChangeClassNameActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassChangeClassNameContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassChangeClassNamePresenter_MembersInjector implements MembersInjector<ClassChangeClassNamePresenter> {
  /**
   * Injector for the BaseQkPresenter parent, typed with this presenter's view and activity
   * classes.
   */
  private final MembersInjector<BaseQkPresenter<ClassChangeClassNameContract.View, TeacherChangeClassNameActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassChangeClassNamePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassChangeClassNameContract.View, TeacherChangeClassNameActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassChangeClassNamePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype step, so the base fields are already in place when serviceApi is
    // set.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassChangeClassNamePresenter> create(
      MembersInjector<BaseQkPresenter<ClassChangeClassNameContract.View, TeacherChangeClassNameActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassChangeClassNamePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
