/*
 * Fills the injectable fields of a ClassStudentHomePresenter in two stages. The base-presenter
 * injector handles the fields declared on BaseQkPresenter, then two providers supply the service
 * API and the guide setting helper. The injector holds these three collaborators as final fields
 * and is built either through its constructor or through the static create method.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentHomeActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassStudentHomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassStudentHomePresenter_MembersInjector implements MembersInjector<ClassStudentHomePresenter> {
  private final MembersInjector<BaseQkPresenter<IClassStudentHomeContract.View, ClassStudentHomeActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;
  private final Provider<GuideOneSettingHelper> guideHelperProvider;

  public ClassStudentHomePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<IClassStudentHomeContract.View, ClassStudentHomeActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider,
      Provider<GuideOneSettingHelper> guideHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
    this.guideHelperProvider = guideHelperProvider;
  }

  @Override
  public void injectMembers(ClassStudentHomePresenter instance) {
    // A null instance fails at once with a NullPointerException, before any injector or provider
    // is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so the inherited state is already in place when the
    // subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    // get is called on each provider at every injection; whether the presenter receives a shared
    // or a new object depends on the provider it was given.
    instance.serviceApi = serviceApiProvider.get();
    instance.guideHelper = guideHelperProvider.get();
  }

  public static MembersInjector<ClassStudentHomePresenter> create(
      MembersInjector<BaseQkPresenter<IClassStudentHomeContract.View, ClassStudentHomeActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider,
      Provider<GuideOneSettingHelper> guideHelperProvider) {
    return new ClassStudentHomePresenter_MembersInjector(
        supertypeInjector, serviceApiProvider, guideHelperProvider);
  }
}
