/*
 * Injects HomeCultureFragment's fields: it runs the injector for the BaseComFragment supertype
 * first, then sets settingPrefHelper from its provider. create is a static factory that matches
 * the constructor.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCulturePresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCultureFragment_MembersInjector implements MembersInjector<HomeCultureFragment> {
  private final MembersInjector<BaseComFragment<HomeCulturePresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public HomeCultureFragment_MembersInjector(
      MembersInjector<BaseComFragment<HomeCulturePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(HomeCultureFragment instance) {
    // A null target fails at once with a NullPointerException, before the supertype injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, so whether the helper instance is shared depends
    // on the provider's scope.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<HomeCultureFragment> create(
      MembersInjector<BaseComFragment<HomeCulturePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new HomeCultureFragment_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
