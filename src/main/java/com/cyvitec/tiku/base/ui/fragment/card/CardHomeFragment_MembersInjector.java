/*
 * Dagger members injector for CardHomeFragment. It first runs the injector of the
 * BaseComRyFragment supertype, then sets the fragment's settingPrefHelper field from its provider.
 */
package com.cyvitec.tiku.base.ui.fragment.card;

import com.cyvitec.tiku.base.ui.adapter.main.CardHomeFragAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.CardHomeFragmentPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardHomeFragment_MembersInjector implements MembersInjector<CardHomeFragment> {
  private final MembersInjector<BaseComRyFragment<CardHomeFragmentPresenter, CardHomeFragAdapter>>
      supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public CardHomeFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<CardHomeFragmentPresenter, CardHomeFragAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(CardHomeFragment instance) {
    // A null fragment fails at once with a NullPointerException, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so the base-class members are in place before this
    // subclass field is written.
    supertypeInjector.injectMembers(instance);
    // This calls get on every injection; whether the same SettingPrefHelper comes back depends on
    // the provider's scope.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<CardHomeFragment> create(
      MembersInjector<BaseComRyFragment<CardHomeFragmentPresenter, CardHomeFragAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new CardHomeFragment_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
