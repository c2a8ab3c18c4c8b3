/*
 * Fills RoomDetailActivity's injected fields. The base-class injector runs first, and then
 * mPresenter and prefHelper are each set from their provider's get() at injection time.
 */
package com.cyvitec.tiku.ui.activity.room;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.RoomPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomDetailActivity_MembersInjector
    implements MembersInjector<RoomDetailActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<RoomPresenter> mPresenterProvider;
  private final Provider<UserSession> prefHelperProvider;

  public RoomDetailActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomPresenter> mPresenterProvider,
      Provider<UserSession> prefHelperProvider) {
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert prefHelperProvider != null;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<RoomDetailActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RoomPresenter> mPresenterProvider,
      Provider<UserSession> prefHelperProvider) {
    return new RoomDetailActivity_MembersInjector(
        supertypeInjector, mPresenterProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(RoomDetailActivity instance) {
    // A null target fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.prefHelper = prefHelperProvider.get();
  }
}
