/*
 * Fills a HomeCultureActivity's injected fields. injectMembers first delegates to the injector for
 * BaseCommonActivity, then sets settingPrefHelper from its provider. create builds the same object
 * as the constructor.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureActivityPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCultureActivity_MembersInjector implements MembersInjector<HomeCultureActivity> {
  private final MembersInjector<BaseCommonActivity<HomeCultureActivityPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public HomeCultureActivity_MembersInjector(
      MembersInjector<BaseCommonActivity<HomeCultureActivityPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(HomeCultureActivity instance) {
    // A null target fails at once instead of failing on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first; settingPrefHelper takes whatever the provider returns on
    // each injection.
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<HomeCultureActivity> create(
      MembersInjector<BaseCommonActivity<HomeCultureActivityPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new HomeCultureActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
