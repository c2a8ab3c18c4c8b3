/*
 * Fills GameIndexActivity's injected fields. The base-class injector runs first for the inherited
 * members, then settingPrefHelper is taken from its provider. create is a factory that takes the
 * same two collaborators as the constructor.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.game.ui.presenter.GameIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameIndexActivity_MembersInjector implements MembersInjector<GameIndexActivity> {
  private final MembersInjector<BaseQkActivity<GameIndexPresenter>>
      supertypeInjector;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public GameIndexActivity_MembersInjector(
      MembersInjector<BaseQkActivity<GameIndexPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(GameIndexActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance has already been rejected by this point. The base injection runs before the
    // subclass field is set, so inherited members are ready first.
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<GameIndexActivity> create(
      MembersInjector<BaseQkActivity<GameIndexPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new GameIndexActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
