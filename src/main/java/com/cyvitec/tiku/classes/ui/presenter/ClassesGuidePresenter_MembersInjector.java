/*
 * Fills the injectable fields of a ClassesGuidePresenter. injectMembers first delegates to the
 * injector for the BaseQkPresenter superclass, then assigns studyServiceApi from its provider.
 * ClassesGuidePresenter_Factory calls this right after constructing each presenter.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.ClassesGuideContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesGuidePresenter_MembersInjector
    implements MembersInjector<ClassesGuidePresenter> {
  /**
   * Handles fields declared on the superclass, typed here with the guide contract's View and a
   * plain Activity host.
   */
  private final MembersInjector<BaseQkPresenter<ClassesGuideContract.View, Activity>>
      supertypeInjector;

  /**
   * Looked up again on every injectMembers call. Whether each call gets the same object depends on
   * how the provider is bound.
   */
  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public ClassesGuidePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesGuideContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(ClassesGuidePresenter instance) {
    // A null instance is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass field, so base state is in place first.
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<ClassesGuidePresenter> create(
      MembersInjector<BaseQkPresenter<ClassesGuideContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new ClassesGuidePresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
  }
}
