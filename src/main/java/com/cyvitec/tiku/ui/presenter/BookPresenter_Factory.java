/*
 * One shared enum constant serves as the factory and gives a new BookPresenter on every get.
 */
package com.cyvitec.tiku.ui.presenter;

import dagger.internal.Factory;

public enum BookPresenter_Factory implements Factory<BookPresenter> {
  INSTANCE;

  @Override
  public BookPresenter get() {
    return new BookPresenter();
  }

  public static Factory<BookPresenter> create() {
    return INSTANCE;
  }
}
