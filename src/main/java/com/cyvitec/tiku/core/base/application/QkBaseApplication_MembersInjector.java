/*
 * Fills QkBaseApplication's two @Inject fields, setting and remindEyesUtil, from their providers.
 * First it lets the supertype injector handle the members MultiDexApplication declares. Instances
 * come from create. Each injectMembers call asks both providers again, so the fields receive
 * whatever instance each provider returns at that moment.
 */
package com.cyvitec.tiku.core.base.application;

import androidx.multidex.MultiDexApplication;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QkBaseApplication_MembersInjector implements MembersInjector<QkBaseApplication> {
  private final MembersInjector<MultiDexApplication> supertypeInjector;

  private final Provider<SettingPrefHelper> settingProvider;

  private final Provider<RemindEyesUtil> remindEyesUtilProvider;

  public QkBaseApplication_MembersInjector(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<SettingPrefHelper> settingProvider,
      Provider<RemindEyesUtil> remindEyesUtilProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingProvider = settingProvider;
    this.remindEyesUtilProvider = remindEyesUtilProvider;
  }

  @Override
  public void injectMembers(QkBaseApplication instance) {
    // A null target is rejected before any provider is called, so nothing is fetched for a bad
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first and this class's fields second, following the
    // inheritance order.
    supertypeInjector.injectMembers(instance);
    instance.setting = settingProvider.get();
    instance.remindEyesUtil = remindEyesUtilProvider.get();
  }

  public static MembersInjector<QkBaseApplication> create(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<SettingPrefHelper> settingProvider,
      Provider<RemindEyesUtil> remindEyesUtilProvider) {
    return new QkBaseApplication_MembersInjector(
        supertypeInjector, settingProvider, remindEyesUtilProvider);
  }
}
