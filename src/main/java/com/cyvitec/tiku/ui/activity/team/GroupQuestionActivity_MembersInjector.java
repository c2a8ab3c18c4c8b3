/*
 * create builds the injector from the BaseTitleLoadActivity injector and a GroupQuestionPresenter
 * provider. injectMembers uses both to fill a GroupQuestionActivity, ending with its presenter
 * field.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.GroupQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for GroupQuestionActivity: base-class members first, then presenter.
 */
public final class GroupQuestionActivity_MembersInjector implements MembersInjector<GroupQuestionActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<GroupQuestionPresenter> groupQuestionPresenterProvider;

  public GroupQuestionActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<GroupQuestionPresenter> groupQuestionPresenterProvider) {
    // Neither argument is checked here. A null one only shows up as a NullPointerException during
    // injectMembers.
    this.supertypeInjector = supertypeInjector;
    this.groupQuestionPresenterProvider = groupQuestionPresenterProvider;
  }

  @Override
  public void injectMembers(GroupQuestionActivity instance) {
    // A null activity is refused with a NullPointerException before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called once for each injected activity; sharing of the presenter depends on
    // its binding.
    instance.presenter = groupQuestionPresenterProvider.get();
  }

  public static MembersInjector<GroupQuestionActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<GroupQuestionPresenter> groupQuestionPresenterProvider) {
    return new GroupQuestionActivity_MembersInjector(
        supertypeInjector, groupQuestionPresenterProvider);
  }
}
