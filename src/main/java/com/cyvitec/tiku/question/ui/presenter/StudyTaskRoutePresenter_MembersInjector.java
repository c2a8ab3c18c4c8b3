/*
 * Completes a StudyTaskRoutePresenter's injection. A delegate injector for BaseQkPresenter, typed
 * to StudyTaskRouteContact.View and StudyTaskRouteActivity, sets the inherited fields, then a
 * provider fills the presenter's specialSubApi. Nothing is looked up until injectMembers is
 * called; the constructor and create only store references.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskRouteActivity;
import com.cyvitec.tiku.question.ui.contract.StudyTaskRouteContact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyTaskRoutePresenter_MembersInjector
    implements MembersInjector<StudyTaskRoutePresenter> {
  /**
   * Injects fields inherited from BaseQkPresenter; it is called before this class sets its own
   * field.
   */
  private final MembersInjector<BaseQkPresenter<StudyTaskRouteContact.View, StudyTaskRouteActivity>>
      supertypeInjector;

  private final Provider<SpecialSubApi> specialSubApiProvider;

  public StudyTaskRoutePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<StudyTaskRouteContact.View, StudyTaskRouteActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
  }

  @Override
  public void injectMembers(StudyTaskRoutePresenter instance) {
    // A null target throws NullPointerException before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base step must finish first so that, when specialSubApi is assigned, the inherited
    // fields are already populated.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether instances share one SpecialSubApi depends
    // on the provider's binding.
    instance.specialSubApi = specialSubApiProvider.get();
  }

  public static MembersInjector<StudyTaskRoutePresenter> create(
      MembersInjector<BaseQkPresenter<StudyTaskRouteContact.View, StudyTaskRouteActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    return new StudyTaskRoutePresenter_MembersInjector(supertypeInjector, specialSubApiProvider);
  }
}
