/*
 * Fills the injectable members of a ClassesFlowerRankPresenter. It first runs a delegate injector
 * for the inherited BaseQkPresenter members, then sets userServiceApi and serviceApi from their
 * Providers. The static create method builds the injector from these three dependencies.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesRankFlowerContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesFlowerRankPresenter_MembersInjector
    implements MembersInjector<ClassesFlowerRankPresenter> {
  private final MembersInjector<BaseQkPresenter<ClassesRankFlowerContract.View, Fragment>>
      supertypeInjector;

  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<StudyServiceApi> serviceApiProvider;

  public ClassesFlowerRankPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesRankFlowerContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<StudyServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassesFlowerRankPresenter instance) {
    // Rejects null with an explicit message before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so inherited state is ready before the presenter's
    // own fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
    // serviceApi holds a StudyServiceApi despite its generic name. All the presenter's ranking and
    // reminder requests go through this field.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassesFlowerRankPresenter> create(
      MembersInjector<BaseQkPresenter<ClassesRankFlowerContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<StudyServiceApi> serviceApiProvider) {
    return new ClassesFlowerRankPresenter_MembersInjector(
        supertypeInjector, userServiceApiProvider, serviceApiProvider);
  }
}
