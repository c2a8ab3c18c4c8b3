/*
 * Fills the injected fields of a ClassHomePresenter. injectMembers first hands the instance to the
 * injector for the BaseQkPresenter supertype and then sets serviceApi from its Provider. The
 * factory calls it right after construction. Each injection asks the provider again, so whether
 * presenters share one service instance depends on how that provider is scoped.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassHomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassHomePresenter_MembersInjector implements MembersInjector<ClassHomePresenter> {
  private final MembersInjector<BaseQkPresenter<ClassHomeContract.View, ClassHomeActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassHomePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassHomeContract.View, ClassHomeActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassHomePresenter instance) {
    // A null instance is rejected up front with a NullPointerException, before either injector
    // step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own field, so the superclass part is
    // complete first.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassHomePresenter> create(
      MembersInjector<BaseQkPresenter<ClassHomeContract.View, ClassHomeActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassHomePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
