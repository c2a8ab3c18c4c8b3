/*
 * create wraps the constructor. injectMembers lets the BaseTitleLoadActivity injector fill a
 * GroupQuestionDetailActivity, then gives its presenter field a DetailPresenter from the provider.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.DetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for GroupQuestionDetailActivity: base-class members first, then presenter.
 */
public final class GroupQuestionDetailActivity_MembersInjector implements MembersInjector<GroupQuestionDetailActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<DetailPresenter> detailPresenterProvider;

  public GroupQuestionDetailActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<DetailPresenter> detailPresenterProvider) {
    // Both references are kept without a check. A null one leads to a NullPointerException on the
    // first injectMembers call.
    this.supertypeInjector = supertypeInjector;
    this.detailPresenterProvider = detailPresenterProvider;
  }

  @Override
  public void injectMembers(GroupQuestionDetailActivity instance) {
    // A null activity throws before any field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh provider call per injection; whether it returns a new or a shared DetailPresenter
    // depends on the binding.
    instance.presenter = detailPresenterProvider.get();
  }

  public static MembersInjector<GroupQuestionDetailActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<DetailPresenter> detailPresenterProvider) {
    return new GroupQuestionDetailActivity_MembersInjector(
        supertypeInjector, detailPresenterProvider);
  }
}
