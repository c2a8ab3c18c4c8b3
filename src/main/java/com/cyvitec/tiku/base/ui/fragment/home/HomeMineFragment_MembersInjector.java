/*
 * Injects HomeMineFragment's fields: the injector for the BaseComRyFragment supertype runs first,
 * then prefHelper and recCacheUserSettingHelper are each taken from their own provider. A null
 * target is rejected with a NullPointerException before any injection happens. create is a static
 * factory that matches the constructor.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.adapter.main.MineTVCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MineFragmentPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMineFragment_MembersInjector implements MembersInjector<HomeMineFragment> {
  /**
   * Fills the members declared in the base fragment, so base fields are set before this class's
   * own fields.
   */
  private final MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>> supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  private final Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider;

  public HomeMineFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider,
      Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
    this.recCacheUserSettingHelperProvider = recCacheUserSettingHelperProvider;
  }

  @Override
  public void injectMembers(HomeMineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields are ready before the two settings helpers are
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Each provider is called on every injection, so whether the helpers are shared depends on the
    // providers' scope.
    instance.prefHelper = prefHelperProvider.get();
    instance.recCacheUserSettingHelper = recCacheUserSettingHelperProvider.get();
  }

  public static MembersInjector<HomeMineFragment> create(
      MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider,
      Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider) {
    return new HomeMineFragment_MembersInjector(supertypeInjector, prefHelperProvider, recCacheUserSettingHelperProvider);
  }
}
