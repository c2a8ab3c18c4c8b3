/*
 * Injects a fragment by first running the injector for its generic base class and then setting two
 * helper fields from their providers. A null fragment is rejected with NullPointerException.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.adapter.main.HomeTasksAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTasksPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTasksFragment_MembersInjector implements MembersInjector<HomeTasksFragment> {
  private final MembersInjector<BaseComRyFragment<HomeTasksPresenter, HomeTasksAdapter>> supertypeInjector;

  private final Provider<RecCacheUserSettingHelper> settingHelperProvider;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public HomeTasksFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<HomeTasksPresenter, HomeTasksAdapter>> supertypeInjector, 
      Provider<RecCacheUserSettingHelper> settingHelperProvider, 
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(HomeTasksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, so base-class fields are ready before the subclass fields
    // are set.
    supertypeInjector.injectMembers(instance);
    // Each call to injectMembers asks both providers again, so a reused injector gives every
    // fragment whatever its providers return at that moment.
    instance.settingHelper = settingHelperProvider.get();
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<HomeTasksFragment> create(
      MembersInjector<BaseComRyFragment<HomeTasksPresenter, HomeTasksAdapter>> supertypeInjector, 
      Provider<RecCacheUserSettingHelper> settingHelperProvider, 
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new HomeTasksFragment_MembersInjector(supertypeInjector, settingHelperProvider, settingPrefHelperProvider);
  }
}
