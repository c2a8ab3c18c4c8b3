/*
 * Fills the injected fields of LikeManager. It first runs the injector for BroadcastBase, then
 * takes one fresh value from each provider for the service and the settings helper. The static
 * create method is the factory used to build it from the three collaborators.
 */
package com.cyvitec.tiku.new_classes.manager;

import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeManager_MembersInjector implements MembersInjector<LikeManager> {
  private final MembersInjector<BroadcastBase> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceProvider;
  private final Provider<GuideOneSettingHelper> settingHelperProvider;

  public LikeManager_MembersInjector(
      MembersInjector<BroadcastBase> supertypeInjector,
      Provider<ClassNewServiceApi> serviceProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceProvider = serviceProvider;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(LikeManager instance) {
    // A null instance fails at once with a clear message instead of failing later on a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected before the subclass fields, matching the usual Dagger order from
    // base class to subclass.
    supertypeInjector.injectMembers(instance);
    // Each provider's get is called once for each injection, so the instance keeps whatever object
    // that provider hands back.
    instance.service = serviceProvider.get();
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<LikeManager> create(
      MembersInjector<BroadcastBase> supertypeInjector,
      Provider<ClassNewServiceApi> serviceProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    return new LikeManager_MembersInjector(supertypeInjector, serviceProvider, settingHelperProvider);
  }
}
