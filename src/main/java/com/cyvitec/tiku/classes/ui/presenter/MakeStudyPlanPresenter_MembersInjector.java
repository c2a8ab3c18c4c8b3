/*
 * Injects a MakeStudyPlanPresenter: the BaseQkPresenter fields go through the supertype injector,
 * then studyServiceApi is set from its provider. The provider is asked again on every
 * injectMembers call.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.MakeStudyPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakeStudyPlanPresenter_MembersInjector implements MembersInjector<MakeStudyPlanPresenter> {
  private final MembersInjector<BaseQkPresenter<MakeStudyPlanContract.View, Activity>> supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public MakeStudyPlanPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MakeStudyPlanContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(MakeStudyPlanPresenter instance) {
    // A null target throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first, then the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<MakeStudyPlanPresenter> create(
      MembersInjector<BaseQkPresenter<MakeStudyPlanContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new MakeStudyPlanPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
  }
}
