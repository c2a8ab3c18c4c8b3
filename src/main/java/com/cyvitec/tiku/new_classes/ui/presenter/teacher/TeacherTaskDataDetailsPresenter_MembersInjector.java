/*
 * Injects fields into a constructed TeacherTaskDataDetailsPresenter in a set order. The
 * BaseQkPresenter fields come first through the supertype injector, then serviceApi comes from its
 * provider. The constructor and the static create method only store the two collaborators, so no
 * work happens until injectMembers is called.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.TeacherTaskDataDetailsContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherTaskDataDetailsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherTaskDataDetailsPresenter_MembersInjector
    implements MembersInjector<TeacherTaskDataDetailsPresenter> {
  private final MembersInjector<
          BaseQkPresenter<TeacherTaskDataDetailsContract.View, TeacherTaskDataDetailsFragment>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public TeacherTaskDataDetailsPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<TeacherTaskDataDetailsContract.View, TeacherTaskDataDetailsFragment>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(TeacherTaskDataDetailsPresenter instance) {
    // A null instance fails at once with a NullPointerException, before either injector step runs,
    // so nothing is left half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each call, so each presenter gets whatever instance that
    // provider's binding yields.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<TeacherTaskDataDetailsPresenter> create(
      MembersInjector<
              BaseQkPresenter<TeacherTaskDataDetailsContract.View, TeacherTaskDataDetailsFragment>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new TeacherTaskDataDetailsPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider);
  }
}
