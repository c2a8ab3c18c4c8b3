/*
 * Dagger factory for a presenter with no dependencies: a single enum instance whose get() returns
 * a new SessionListPresenter on every call.
 */
package com.cyvitec.tiku.ui.presenter;

import dagger.internal.Factory;

public enum SessionListPresenter_Factory implements Factory<SessionListPresenter> {
  INSTANCE;

  @Override
  public SessionListPresenter get() {
    return new SessionListPresenter();
  }

  public static Factory<SessionListPresenter> create() {
    return INSTANCE;
  }
}
