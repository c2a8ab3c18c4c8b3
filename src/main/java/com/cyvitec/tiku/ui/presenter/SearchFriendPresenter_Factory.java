/*
 * Dagger factory for a presenter with no dependencies: a single enum instance whose get() returns
 * a new SearchFriendPresenter on every call.
 */
package com.cyvitec.tiku.ui.presenter;

import dagger.internal.Factory;

public enum SearchFriendPresenter_Factory implements Factory<SearchFriendPresenter> {
  INSTANCE;

  @Override
  public SearchFriendPresenter get() {
    return new SearchFriendPresenter();
  }

  public static Factory<SearchFriendPresenter> create() {
    return INSTANCE;
  }
}
