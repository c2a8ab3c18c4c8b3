/*
 * Fills the injectable fields of an AchievePresenter: first the members declared on its
 * BaseQkPresenter base, through the supertype injector, then the study and common service APIs.
 * Each injectMembers call asks both providers again rather than reusing earlier instances. The
 * static create method only bundles the three collaborators into a new injector; the constructor
 * takes them in the same order.
 */
package com.cyvitec.tiku.game.ui.presenter.achieve;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;
import com.cyvitec.tiku.game.ui.contract.achieve.AchieveContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievePresenter_MembersInjector implements MembersInjector<AchievePresenter> {
  private final MembersInjector<BaseQkPresenter<AchieveContract.View, AchievementActivity>>
      supertypeInjector;
  private final Provider<StudyServiceApi> studyServiceApiProvider;
  private final Provider<CommonServiceApi> commonServiceApiProvider;

  public AchievePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<AchieveContract.View, AchievementActivity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
    this.commonServiceApiProvider = commonServiceApiProvider;
  }

  @Override
  public void injectMembers(AchievePresenter instance) {
    // A null target is rejected before the supertype injector or either provider is touched, so
    // nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before this class's own fields, keeping superclass-first order.
    supertypeInjector.injectMembers(instance);
    // Both fields are package-visible on the presenter, which is why they can be assigned directly
    // from here.
    instance.studyServiceApi = studyServiceApiProvider.get();
    instance.commonServiceApi = commonServiceApiProvider.get();
  }

  public static MembersInjector<AchievePresenter> create(
      MembersInjector<BaseQkPresenter<AchieveContract.View, AchievementActivity>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider) {
    return new AchievePresenter_MembersInjector(
        supertypeInjector, studyServiceApiProvider, commonServiceApiProvider);
  }
}
