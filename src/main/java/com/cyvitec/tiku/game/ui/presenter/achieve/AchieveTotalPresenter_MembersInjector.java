/*
 * Fills the injectable fields of an AchieveTotalPresenter: first the members declared on its
 * BaseQkPresenter base, through the supertype injector, then the study service API. Each
 * injectMembers call asks the provider again rather than reusing an earlier instance.
 */
package com.cyvitec.tiku.game.ui.presenter.achieve;

import android.app.Activity;

import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.ui.contract.achieve.AchieveTotalContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchieveTotalPresenter_MembersInjector
    implements MembersInjector<AchieveTotalPresenter> {
  private final MembersInjector<BaseQkPresenter<AchieveTotalContract.View, Activity>>
      supertypeInjector;
  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public AchieveTotalPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<AchieveTotalContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(AchieveTotalPresenter instance) {
    // A null target is rejected before the supertype injector or the provider is touched, so
    // nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before this class's own field, keeping superclass-first order.
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<AchieveTotalPresenter> create(
      MembersInjector<BaseQkPresenter<AchieveTotalContract.View, Activity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new AchieveTotalPresenter_MembersInjector(
        supertypeInjector, studyServiceApiProvider);
  }
}
