package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TurnTableContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TurnTablePresenter_MembersInjector implements MembersInjector<TurnTablePresenter> {
  private final MembersInjector<BaseQkPresenter<TurnTableContract.View, Activity>> supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public TurnTablePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<TurnTableContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(TurnTablePresenter instance) {
    // Injecting into null fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written before studyServiceApi, which is fetched from its provider on
    // every call.
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<TurnTablePresenter> create(
      MembersInjector<BaseQkPresenter<TurnTableContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new TurnTablePresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
  }
}
