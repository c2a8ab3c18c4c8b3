/*
 * Dagger members injector for RoomQuestionActivity. It first runs the injector for
 * BaseTitleLoadActivity and then sets the activity's package-private mPresenter field from the
 * provider. Both dependencies are checked only by assert statements in the constructor, and
 * injectMembers rejects a null instance.
 */
package com.cyvitec.tiku.ui.activity.room;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.RoomQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomQuestionActivity_MembersInjector
    implements MembersInjector<RoomQuestionActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<RoomQuestionPresenter> mPresenterProvider;

  public RoomQuestionActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomQuestionPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RoomQuestionActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomQuestionPresenter> mPresenterProvider) {
    return new RoomQuestionActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RoomQuestionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before the subclass field, so base-class setup sees its
    // own dependencies in place.
    supertypeInjector.injectMembers(instance);
    // A new get() call runs on each injection, so how the presenter is scoped depends on the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }
}
