/*
 * Supplies EditInfoPresenter instances for Dagger. Each get() takes a UserServiceApi from the held
 * provider and passes it to a new presenter, and create() wraps such a provider in a new factory.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditInfoPresenter_Factory implements Factory<EditInfoPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public EditInfoPresenter_Factory(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public EditInfoPresenter get() {
    return new EditInfoPresenter(userServiceApiProvider.get());
  }

  public static Factory<EditInfoPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
    return new EditInfoPresenter_Factory(userServiceApiProvider);
  }
}
