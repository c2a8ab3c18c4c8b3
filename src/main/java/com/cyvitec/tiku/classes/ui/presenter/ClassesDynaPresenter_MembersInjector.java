/*
 * Fills the injectable members of a ClassesDynaPresenter. It first runs a delegate injector for
 * the inherited BaseQkPresenter members, then sets studyServiceApi and userServiceApi from their
 * Providers. The static create method builds the injector from these three dependencies.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesDynaContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesDynaPresenter_MembersInjector
    implements MembersInjector<ClassesDynaPresenter> {
  private final MembersInjector<BaseQkPresenter<ClassesDynaContract.View, Fragment>>
      supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public ClassesDynaPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesDynaContract.View, Fragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(ClassesDynaPresenter instance) {
    // Rejects null with an explicit message before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, so the presenter's inherited state exists before its own
    // service fields are set.
    supertypeInjector.injectMembers(instance);
    // Each Provider.get() runs once per injected instance. Whether two presenters share a service
    // depends on how that provider is bound.
    instance.studyServiceApi = studyServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<ClassesDynaPresenter> create(
      MembersInjector<BaseQkPresenter<ClassesDynaContract.View, Fragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new ClassesDynaPresenter_MembersInjector(
        supertypeInjector, studyServiceApiProvider, userServiceApiProvider);
  }
}
