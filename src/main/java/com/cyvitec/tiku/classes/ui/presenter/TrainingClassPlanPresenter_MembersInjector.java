package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.contract.TrainingClassesPlanContract;
import com.cyvitec.tiku.classes.ui.fragment.ClassTraingingPlanFragment;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingClassPlanPresenter_MembersInjector implements MembersInjector<TrainingClassPlanPresenter> {
  private final MembersInjector<BaseQkPresenter<TrainingClassesPlanContract.View, ClassTraingingPlanFragment>> supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  private final Provider<ClassServiceApi> classServiceApiProvider;

  public TrainingClassPlanPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<TrainingClassesPlanContract.View, ClassTraingingPlanFragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<ClassServiceApi> classServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
    this.classServiceApiProvider = classServiceApiProvider;
  }

  @Override
  public void injectMembers(TrainingClassPlanPresenter instance) {
    // Injecting into null fails at once with NullPointerException rather than later on a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // The providers are asked again on every injectMembers call.
    instance.studyServiceApi = studyServiceApiProvider.get();
    instance.classServiceApi = classServiceApiProvider.get();
  }

  public static MembersInjector<TrainingClassPlanPresenter> create(
      MembersInjector<BaseQkPresenter<TrainingClassesPlanContract.View, ClassTraingingPlanFragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<ClassServiceApi> classServiceApiProvider) {
    return new TrainingClassPlanPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider, classServiceApiProvider);
  }
}
