/*
 * Fills the injectable fields of a ClassesPlanPresenter. injectMembers runs the BaseQkPresenter
 * superclass injector, then assigns studyServiceApi from its provider.
 * ClassesPlanPresenter_Factory calls this on every presenter it creates.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesPlanPresenter_MembersInjector
    implements MembersInjector<ClassesPlanPresenter> {
  /**
   * Covers fields declared on the superclass, typed with the plan contract's View and a Fragment
   * host.
   */
  private final MembersInjector<BaseQkPresenter<ClassesPlanContract.View, Fragment>>
      supertypeInjector;

  /**
   * Asked for a value on each injectMembers call. Whether instances are shared depends on the
   * binding behind it.
   */
  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public ClassesPlanPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesPlanContract.View, Fragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(ClassesPlanPresenter instance) {
    // A null target throws NullPointerException at once, before either injector step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before studyServiceApi, so base state is ready first.
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<ClassesPlanPresenter> create(
      MembersInjector<BaseQkPresenter<ClassesPlanContract.View, Fragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new ClassesPlanPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
  }
}
