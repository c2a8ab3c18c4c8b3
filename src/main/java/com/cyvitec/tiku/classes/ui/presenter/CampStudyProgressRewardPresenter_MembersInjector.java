/*
 * Fills the injectable fields of a camp reward presenter. The base presenter's fields are filled
 * first through the supertype injector, and then the study service field is filled from its
 * provider. create() is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.contract.CampStudyProgressRewardContract;
import com.cyvitec.tiku.classes.ui.fragment.CampStudyProgressRewardFragment;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampStudyProgressRewardPresenter_MembersInjector
    implements MembersInjector<CampStudyProgressRewardPresenter> {
  private final MembersInjector<BaseQkPresenter<CampStudyProgressRewardContract.View, CampStudyProgressRewardFragment>> supertypeInjector;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public CampStudyProgressRewardPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CampStudyProgressRewardContract.View, CampStudyProgressRewardFragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(CampStudyProgressRewardPresenter instance) {
    // A null target fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields go first, so anything the base injector wires is in place before the
    // subclass field is set.
    supertypeInjector.injectMembers(instance);
    // A provider get() is made for each injected instance; whether that returns a shared object is
    // up to the provider.
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<CampStudyProgressRewardPresenter> create(
      MembersInjector<BaseQkPresenter<CampStudyProgressRewardContract.View, CampStudyProgressRewardFragment>> supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new CampStudyProgressRewardPresenter_MembersInjector(
        supertypeInjector, studyServiceApiProvider);
  }
}
