/*
 * Injects a StudyRecordPresenter in two steps. A delegate injector for BaseQkPresenter sets the
 * inherited fields, then the presenter's serviceApi field is filled from a provider. The
 * constructor and the static create method only keep references to these two collaborators until
 * injectMembers is called.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.active.StudyRecordActivity;
import com.cyvitec.tiku.question.ui.contract.StudyRecordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyRecordPresenter_MembersInjector
    implements MembersInjector<StudyRecordPresenter> {
  private final MembersInjector<BaseQkPresenter<StudyRecordContract.View, StudyRecordActivity>>
      supertypeInjector;

  /**
   * Source of the SpecialSubApi that requestStudyRecordInfo calls.
   */
  private final Provider<SpecialSubApi> serviceApiProvider;

  public StudyRecordPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyRecordContract.View, StudyRecordActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(StudyRecordPresenter instance) {
    // A null target is rejected at once, before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields first, serviceApi last. requestStudyRecordInfo uses serviceApi, so the
    // presenter must not be used before this returns.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<StudyRecordPresenter> create(
      MembersInjector<BaseQkPresenter<StudyRecordContract.View, StudyRecordActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> serviceApiProvider) {
    return new StudyRecordPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
