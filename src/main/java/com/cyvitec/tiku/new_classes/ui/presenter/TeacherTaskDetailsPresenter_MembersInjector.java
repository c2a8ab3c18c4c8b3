/*
 * Fills the injectable field of a TeacherTaskDetailsPresenter for Dagger. injectMembers first
 * hands the instance to the injector for its BaseQkPresenter supertype, then sets serviceApi from
 * a provider. Both injectors are stored once, through the constructor or create, and reused for
 * every instance passed in.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.contract.TeacherTaskDetailsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherTaskDetailsPresenter_MembersInjector
    implements MembersInjector<TeacherTaskDetailsPresenter> {
  private final MembersInjector<
          BaseQkPresenter<TeacherTaskDetailsContract.View, TeacherTaskDetailsActivity>>
      supertypeInjector;

  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public TeacherTaskDetailsPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<TeacherTaskDetailsContract.View, TeacherTaskDetailsActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(TeacherTaskDetailsPresenter instance) {
    // A null instance fails with a NullPointerException before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the field declared here, so base presenter state is in
    // place when serviceApi is assigned.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<TeacherTaskDetailsPresenter> create(
      MembersInjector<
              BaseQkPresenter<TeacherTaskDetailsContract.View, TeacherTaskDetailsActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new TeacherTaskDetailsPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider);
  }
}
