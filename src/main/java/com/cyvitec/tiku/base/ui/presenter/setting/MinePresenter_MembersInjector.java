/*
 * Fills the injected fields of MinePresenter. injectMembers first runs the injector for
 * BaseQkPresenter, then assigns userServiceApi, setting and settingHelper from their providers.
 * Each provider is called once per injection. Whether that yields a shared or a new object depends
 * on how the provider is scoped.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.contract.setting.MineContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final MembersInjector<BaseQkPresenter<MineContract.View, MineActivity>> supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<SettingPrefHelper> settingProvider;
  private final Provider<GuideOneSettingHelper> settingHelperProvider;

  public MinePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MineContract.View, MineActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> settingProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.settingProvider = settingProvider;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // A null target fails at once with a clear message instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so its fields are set before the subclass fields below.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
    instance.setting = settingProvider.get();
    instance.settingHelper = settingHelperProvider.get();
  }

  /**
   * Static entry point that passes the four dependencies straight to the constructor.
   */
  public static MembersInjector<MinePresenter> create(
      MembersInjector<BaseQkPresenter<MineContract.View, MineActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> settingProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    return new MinePresenter_MembersInjector(
        supertypeInjector, userServiceApiProvider, settingProvider, settingHelperProvider);
  }
}
