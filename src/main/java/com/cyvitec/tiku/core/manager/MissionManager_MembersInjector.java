/*
 * Dagger members injector for MissionManager: it holds a provider of CommonServiceApi and, in
 * injectMembers, rejects a null target with a NullPointerException, then sets the target's service
 * field from provider.get(). The static create factory and the constructor are equivalent ways to
 * build it.
 */
package com.cyvitec.tiku.core.manager;

import com.cyvitec.tiku.core.api.CommonServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissionManager_MembersInjector implements MembersInjector<MissionManager> {
  private final Provider<CommonServiceApi> serviceProvider;

  public MissionManager_MembersInjector(Provider<CommonServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MissionManager> create(
      Provider<CommonServiceApi> serviceProvider) {
    return new MissionManager_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MissionManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment, so MissionManager.service must not be made private.
    instance.service = serviceProvider.get();
  }
}
