package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.TrainingClasseNewsContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingClassesNewsPresenter_MembersInjector implements MembersInjector<TrainingClassesNewsPresenter> {
  private final MembersInjector<BaseQkPresenter<TrainingClasseNewsContract.View, Fragment>> supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public TrainingClassesNewsPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<TrainingClasseNewsContract.View, Fragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(TrainingClassesNewsPresenter instance) {
    // Injecting into null fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // The providers are asked again on every injectMembers call.
    instance.studyServiceApi = studyServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<TrainingClassesNewsPresenter> create(
      MembersInjector<BaseQkPresenter<TrainingClasseNewsContract.View, Fragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new TrainingClassesNewsPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider, userServiceApiProvider);
  }
}
