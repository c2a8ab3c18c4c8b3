/*
 * Supplies MinePresenter instances for Dagger: each get call takes a UserServiceApi from the
 * stored provider and builds a new presenter, and create wraps a provider in such a factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public MinePresenter_Factory(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(userServiceApiProvider.get());
  }

  public static Factory<MinePresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
    return new MinePresenter_Factory(userServiceApiProvider);
  }
}
