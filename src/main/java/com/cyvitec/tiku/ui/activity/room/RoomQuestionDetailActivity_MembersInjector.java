/*
 * Fills a RoomQuestionDetailActivity with its dependencies. It first runs the injector of
 * BaseTitleLoadActivity for inherited fields, then sets mPresenter from the provider. create
 * builds the injector from these two sources.
 */
package com.cyvitec.tiku.ui.activity.room;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.RoomQuestionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomQuestionDetailActivity_MembersInjector implements MembersInjector<RoomQuestionDetailActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<RoomQuestionDetailPresenter> mPresenterProvider;

  public RoomQuestionDetailActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomQuestionDetailPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is accepted
    // here and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RoomQuestionDetailActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomQuestionDetailPresenter> mPresenterProvider) {
    return new RoomQuestionDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RoomQuestionDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are filled before this class's own field is set.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so the activity receives whatever instance the
    // provider returns at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }
}
