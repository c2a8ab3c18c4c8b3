package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.contract.TrainingDayContract;
import com.cyvitec.tiku.classes.ui.fragment.TrainingDayFragment;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingDayPresenter_MembersInjector implements MembersInjector<TrainingDayPresenter> {
  private final MembersInjector<BaseQkPresenter<TrainingDayContract.View, TrainingDayFragment>> supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public TrainingDayPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<TrainingDayContract.View, TrainingDayFragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(TrainingDayPresenter instance) {
    // Injecting into null fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written before studyServiceApi, which is fetched from its provider on
    // every call.
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<TrainingDayPresenter> create(
      MembersInjector<BaseQkPresenter<TrainingDayContract.View, TrainingDayFragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new TrainingDayPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
  }
}
