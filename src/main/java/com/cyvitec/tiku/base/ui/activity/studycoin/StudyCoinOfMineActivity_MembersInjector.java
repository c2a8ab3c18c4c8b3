/*
 * Fills a StudyCoinOfMineActivity's injected members. The superclass's members are injected first
 * through supertypeInjector, and then settingPrefHelper is set from its provider. A null instance
 * throws NullPointerException before anything is injected. create is a static factory for the same
 * injector.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinOfMinePresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyCoinOfMineActivity_MembersInjector implements MembersInjector<StudyCoinOfMineActivity> {
  private final MembersInjector<BaseCommonActivity<StudyCoinOfMinePresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public StudyCoinOfMineActivity_MembersInjector(
      MembersInjector<BaseCommonActivity<StudyCoinOfMinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(StudyCoinOfMineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's field.
    supertypeInjector.injectMembers(instance);
    // Calls the provider on each injection and stores the result.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<StudyCoinOfMineActivity> create(
      MembersInjector<BaseCommonActivity<StudyCoinOfMinePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new StudyCoinOfMineActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
