/*
 * Supplies a RoomSetActivity with its dependencies. injectMembers first lets the injector for
 * BaseTitleLoadActivity fill the inherited fields, then assigns mPresenter from the presenter
 * provider. create and the constructor only store these two collaborators, and injectMembers
 * rejects a null activity with a NullPointerException before touching either.
 */
package com.cyvitec.tiku.ui.activity.room;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.RoomSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomSetActivity_MembersInjector implements MembersInjector<RoomSetActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;

  private final Provider<RoomSetPresenter> mPresenterProvider;

  public RoomSetActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomSetPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RoomSetActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomSetPresenter> mPresenterProvider) {
    return new RoomSetActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RoomSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Asks the provider again on every call, so whether each activity gets its own presenter
    // depends on how that provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }
}
