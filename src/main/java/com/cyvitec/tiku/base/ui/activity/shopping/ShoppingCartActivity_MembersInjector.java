/*
 * Injects dependencies into a ShoppingCartActivity. The injector for the BaseQkComActivity
 * superclass fills the inherited members first, then this class sets settingPrefHelper from its
 * provider. Instances come from create or the constructor and hold only these two collaborators.
 */
package com.cyvitec.tiku.base.ui.activity.shopping;

import com.cyvitec.tiku.base.ui.presenter.shopping.ShoppingCartPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartActivity_MembersInjector
    implements MembersInjector<ShoppingCartActivity> {
  private final MembersInjector<BaseQkComActivity<ShoppingCartPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public ShoppingCartActivity_MembersInjector(
      MembersInjector<BaseQkComActivity<ShoppingCartPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(ShoppingCartActivity instance) {
    // A null instance is rejected before either collaborator is used, so neither the superclass
    // injector nor the provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the local field, so inherited dependencies exist by
    // the time settingPrefHelper is assigned.
    supertypeInjector.injectMembers(instance);
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<ShoppingCartActivity> create(
      MembersInjector<BaseQkComActivity<ShoppingCartPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new ShoppingCartActivity_MembersInjector(
        supertypeInjector, settingPrefHelperProvider);
  }
}
