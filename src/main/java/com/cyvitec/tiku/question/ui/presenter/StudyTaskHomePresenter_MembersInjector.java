/*
 * Populates a StudyTaskHomePresenter's injectable fields. A delegate injector typed to
 * BaseQkPresenter with StudyTaskHomeContact.View and StudyTaskHomeActivity covers the inherited
 * fields, then a provider supplies the presenter's specialSubApi. Both collaborators are only
 * stored when this object is built.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskHomeActivity;
import com.cyvitec.tiku.question.ui.contract.StudyTaskHomeContact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyTaskHomePresenter_MembersInjector
    implements MembersInjector<StudyTaskHomePresenter> {
  /**
   * Handles the BaseQkPresenter fields; this class writes only specialSubApi directly.
   */
  private final MembersInjector<BaseQkPresenter<StudyTaskHomeContact.View, StudyTaskHomeActivity>>
      supertypeInjector;

  private final Provider<SpecialSubApi> specialSubApiProvider;

  public StudyTaskHomePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyTaskHomeContact.View, StudyTaskHomeActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
  }

  @Override
  public void injectMembers(StudyTaskHomePresenter instance) {
    // A null presenter throws NullPointerException, so nothing is injected into it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass part runs before the subclass field, so base state is set before
    // specialSubApi.
    supertypeInjector.injectMembers(instance);
    // The provider is asked anew on each call; reuse of one SpecialSubApi across presenters
    // depends on how that provider is bound.
    instance.specialSubApi = specialSubApiProvider.get();
  }

  public static MembersInjector<StudyTaskHomePresenter> create(
      MembersInjector<BaseQkPresenter<StudyTaskHomeContact.View, StudyTaskHomeActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    return new StudyTaskHomePresenter_MembersInjector(supertypeInjector, specialSubApiProvider);
  }
}
