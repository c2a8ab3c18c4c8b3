/*
 * Fills a fragment's injected fields in two stages. The injector for its generic base class runs
 * first, then two providers supply a settings helper and a cookie jar for the fragment's own
 * fields.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.adapter.main.HomeSyncCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeSyncFragmentPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSyncCourseFragment_MembersInjector implements MembersInjector<HomeSyncCourseFragment> {
  private final MembersInjector<BaseComRyFragment<HomeSyncFragmentPresenter, HomeSyncCourseAdapter>> supertypeInjector;

  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  private final Provider<CookieJarImpl> cookieJarProvider;

  public HomeSyncCourseFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<HomeSyncFragmentPresenter, HomeSyncCourseAdapter>> supertypeInjector, 
      Provider<SettingPrefHelper> settingPrefHelperProvider, 
      Provider<CookieJarImpl> cookieJarProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  /**
   * A null instance is rejected with NullPointerException before any provider is used.
   */
  @Override
  public void injectMembers(HomeSyncCourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so the fragment's own fields are set only after the
    // base-class injection has finished.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether the result is a shared object depends on how
    // that provider was built.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
    instance.cookieJar = cookieJarProvider.get();
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<HomeSyncCourseFragment> create(
      MembersInjector<BaseComRyFragment<HomeSyncFragmentPresenter, HomeSyncCourseAdapter>> supertypeInjector, 
      Provider<SettingPrefHelper> settingPrefHelperProvider, 
      Provider<CookieJarImpl> cookieJarProvider) {
    return new HomeSyncCourseFragment_MembersInjector(supertypeInjector, settingPrefHelperProvider, cookieJarProvider);
  }
}
