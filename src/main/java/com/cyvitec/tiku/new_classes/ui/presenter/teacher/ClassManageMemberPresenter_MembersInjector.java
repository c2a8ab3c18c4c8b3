/*
 * Sets the injected state of a ClassManageMemberPresenter in two steps. The supertype injector
 * fills the BaseQkPresenter fields, then serviceApi is read from its provider. serviceApi is
 * assigned directly to the package-private field, which requires this class to share the
 * presenter's package.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassManageMemberActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassManageMemberContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassManageMemberPresenter_MembersInjector implements MembersInjector<ClassManageMemberPresenter> {
  private final MembersInjector<BaseQkPresenter<ClassManageMemberContract.View, ClassManageMemberActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassManageMemberPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassManageMemberContract.View, ClassManageMemberActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassManageMemberPresenter instance) {
    // A null instance is rejected with NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  /**
   * Static creation helper that returns a new injector over the given supertype injector and
   * provider.
   */
  public static MembersInjector<ClassManageMemberPresenter> create(
      MembersInjector<BaseQkPresenter<ClassManageMemberContract.View, ClassManageMemberActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassManageMemberPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
