/*
 * Dagger member injector for MineActivity. injectMembers rejects a null instance, lets the
 * supertype injector fill the BaseQkActivity fields, then sets prefHelper from its provider,
 * asking it once per call. create is a static factory pairing the two dependencies.
 */
package com.cyvitec.tiku.base.ui.activity.setting;

import com.cyvitec.tiku.base.ui.presenter.setting.MinePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  private final MembersInjector<BaseQkActivity<MinePresenter>> supertypeInjector;
  private final Provider<SettingPrefHelper> prefHelperProvider;

  public MineActivity_MembersInjector(
      MembersInjector<BaseQkActivity<MinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(MineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so base-class members are set before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<MineActivity> create(
      MembersInjector<BaseQkActivity<MinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new MineActivity_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
