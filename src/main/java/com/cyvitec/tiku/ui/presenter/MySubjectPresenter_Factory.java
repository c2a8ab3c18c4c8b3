/*
 * Dagger factory held as a single enum constant because the presenter needs no dependencies; each
 * get still returns a new presenter.
 */
package com.cyvitec.tiku.ui.presenter;

import dagger.internal.Factory;

public enum MySubjectPresenter_Factory implements Factory<MySubjectPresenter> {
  INSTANCE;

  @Override
  public MySubjectPresenter get() {
    return new MySubjectPresenter();
  }

  public static Factory<MySubjectPresenter> create() {
    return INSTANCE;
  }
}
