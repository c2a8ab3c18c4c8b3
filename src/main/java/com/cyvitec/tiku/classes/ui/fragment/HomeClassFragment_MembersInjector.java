/*
 * Fills a HomeClassFragment's injected fields. injectMembers first hands the instance to the
 * injector for its BaseQkRyFragment base, then sets prefHelper from the provider, so the base
 * fields are in place before the fragment's own.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import com.cyvitec.tiku.classes.ui.adapter.HomeClassAdapter;
import com.cyvitec.tiku.classes.ui.presenter.HomeClassFragmentPresenter;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeClassFragment_MembersInjector implements MembersInjector<HomeClassFragment> {
  private final MembersInjector<BaseQkRyFragment<HomeClassFragmentPresenter, HomeClassAdapter>>
      supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  public HomeClassFragment_MembersInjector(
      MembersInjector<BaseQkRyFragment<HomeClassFragmentPresenter, HomeClassAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(HomeClassFragment instance) {
    // A null instance throws NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked for a value on every injectMembers call. Whether that value is a new
    // object depends on the provider's scope.
    instance.prefHelper = prefHelperProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<HomeClassFragment> create(
      MembersInjector<BaseQkRyFragment<HomeClassFragmentPresenter, HomeClassAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new HomeClassFragment_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
