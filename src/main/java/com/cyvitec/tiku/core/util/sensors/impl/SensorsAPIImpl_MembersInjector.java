/*
 * Injects SensorsAPIImpl's commonServiceApi field from a Provider. create builds the injector, and
 * injectMembers assigns the field, rejecting a null instance with NullPointerException.
 */
package com.cyvitec.tiku.core.util.sensors.impl;

import com.cyvitec.tiku.core.api.CommonServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorsAPIImpl_MembersInjector
    implements MembersInjector<SensorsAPIImpl> {
  private final Provider<CommonServiceApi> commonServiceApiProvider;

  public SensorsAPIImpl_MembersInjector(
      Provider<CommonServiceApi> commonServiceApiProvider) {
    this.commonServiceApiProvider = commonServiceApiProvider;
  }

  @Override
  public void injectMembers(SensorsAPIImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the Provider decides whether the instance is shared or
    // new.
    instance.commonServiceApi = commonServiceApiProvider.get();
  }

  public static MembersInjector<SensorsAPIImpl> create(
      Provider<CommonServiceApi> commonServiceApiProvider) {
    return new SensorsAPIImpl_MembersInjector(commonServiceApiProvider);
  }
}
