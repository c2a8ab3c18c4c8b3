/*
 * Injects the fields of a ClassNewPresenter. The BaseQkPresenter part is handled by the supertype
 * injector, and then serviceApi is taken from its Provider. The factory relies on this running
 * after construction and before the presenter is handed out, and create is the static entry point
 * that pairs the two dependencies.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassNewActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassNewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassNewPresenter_MembersInjector implements MembersInjector<ClassNewPresenter> {
  private final MembersInjector<BaseQkPresenter<ClassNewContract.View, ClassNewActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassNewPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassNewContract.View, ClassNewActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassNewPresenter instance) {
    // A null instance throws at once, before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, then this class's own service field.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassNewPresenter> create(
      MembersInjector<BaseQkPresenter<ClassNewContract.View, ClassNewActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassNewPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
