/*
 * Fills the injected fields of a StudyCoinShortPresenter. injectMembers lets the BaseQkPresenter
 * supertype injector fill the inherited fields first and then assigns studyServiceApi from its
 * provider. The static create method only wraps the constructor and is the usual entry point when
 * the object graph is wired.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinShortActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinShortContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyCoinShortPresenter_MembersInjector implements
    MembersInjector<StudyCoinShortPresenter> {
  /**
   * Handles the fields inherited from BaseQkPresenter, typed with this screen's contract view and
   * activity.
   */
  private final MembersInjector<BaseQkPresenter<StudyCoinShortContract.View, StudyCoinShortActivity>>
      supertypeInjector;
  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public StudyCoinShortPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyCoinShortContract.View, StudyCoinShortActivity>>
          supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(StudyCoinShortPresenter instance) {
    // A null target is rejected with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<StudyCoinShortPresenter> create(
      MembersInjector<BaseQkPresenter<StudyCoinShortContract.View, StudyCoinShortActivity>>
          supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return
        new StudyCoinShortPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
  }
}
