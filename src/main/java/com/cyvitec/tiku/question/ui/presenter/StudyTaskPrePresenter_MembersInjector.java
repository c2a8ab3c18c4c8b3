/*
 * Sets the injectable fields of a StudyTaskPrePresenter. The base-presenter fields are delegated
 * to an injector parameterised with StudyTaskPreContact.View and StudyTaskPreActivity, and the
 * presenter's specialSubApi is then taken from a provider. The constructor and create only record
 * the two collaborators.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskPreActivity;
import com.cyvitec.tiku.question.ui.contract.StudyTaskPreContact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyTaskPrePresenter_MembersInjector
    implements MembersInjector<StudyTaskPrePresenter> {
  /**
   * Covers fields declared on BaseQkPresenter for this view and activity pairing.
   */
  private final MembersInjector<BaseQkPresenter<StudyTaskPreContact.View, StudyTaskPreActivity>>
      supertypeInjector;

  private final Provider<SpecialSubApi> specialSubApiProvider;

  public StudyTaskPrePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyTaskPreContact.View, StudyTaskPreActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
  }

  @Override
  public void injectMembers(StudyTaskPrePresenter instance) {
    // Rejects a null instance up front, so neither collaborator is invoked with it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the class's own field; specialSubApi is the last one
    // written.
    supertypeInjector.injectMembers(instance);
    // One provider lookup per injection, so each injected presenter gets whatever the provider
    // returns at that moment.
    instance.specialSubApi = specialSubApiProvider.get();
  }

  public static MembersInjector<StudyTaskPrePresenter> create(
      MembersInjector<BaseQkPresenter<StudyTaskPreContact.View, StudyTaskPreActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    return new StudyTaskPrePresenter_MembersInjector(supertypeInjector, specialSubApiProvider);
  }
}
