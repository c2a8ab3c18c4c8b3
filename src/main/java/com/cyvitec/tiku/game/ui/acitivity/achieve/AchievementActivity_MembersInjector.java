/*
 * Injects an AchievementActivity: the base-class members are filled first through the supertype
 * injector, then settingPrefHelper is taken from its provider. A null instance throws
 * NullPointerException before anything is set, and create just wraps the two dependencies in a new
 * injector.
 */
package com.cyvitec.tiku.game.ui.acitivity.achieve;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchievePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementActivity_MembersInjector implements MembersInjector<AchievementActivity> {
  private final MembersInjector<BaseQkComActivity<AchievePresenter>>
      supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public AchievementActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<AchievePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(AchievementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so each activity receives whatever instance the provider
    // hands out at that moment.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<AchievementActivity> create(
      MembersInjector<BaseQkComActivity<AchievePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new AchievementActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
