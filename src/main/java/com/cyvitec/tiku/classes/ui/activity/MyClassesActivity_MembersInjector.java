/*
 * Fills the injectable fields of a MyClassesActivity instance: injectMembers first hands the
 * instance to the injector for its BaseQkComActivity<MyClassesPresenter> supertype, then sets
 * settingPrefHelper from its provider. Instances come from create or the constructor, which only
 * store the two collaborators.
 */
package com.cyvitec.tiku.classes.ui.activity;

import com.cyvitec.tiku.classes.ui.presenter.MyClassesPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClassesActivity_MembersInjector
    implements MembersInjector<MyClassesActivity> {
  private final MembersInjector<BaseQkComActivity<MyClassesPresenter>>
      supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public MyClassesActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<MyClassesPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(MyClassesActivity instance) {
    // Rejects null before any injection, so neither the supertype injector nor the provider is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so whether activities share one SettingPrefHelper
    // depends on how that provider was built.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<MyClassesActivity> create(
      MembersInjector<BaseQkComActivity<MyClassesPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new MyClassesActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
