/*
 * Fills the injected fields of a MineCourseFragment. It first runs the supplied supertype injector
 * for inherited fields, then sets oneSettingHelper from its provider, so the fragment's own field
 * is set after its inherited fields.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.adapter.main.MineCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MineCourseFragmentPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineCourseFragment_MembersInjector
    implements MembersInjector<MineCourseFragment> {
  private final MembersInjector<BaseComRyFragment<MineCourseFragmentPresenter, MineCourseAdapter>>
      supertypeInjector;
  /**
   * Asked once per injectMembers call, so each injection takes whatever instance the provider
   * returns.
   */
  private final Provider<GuideOneSettingHelper> oneSettingHelperProvider;

  public MineCourseFragment_MembersInjector(
      MembersInjector<
              BaseComRyFragment<MineCourseFragmentPresenter, MineCourseAdapter>>
          supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.oneSettingHelperProvider = oneSettingHelperProvider;
  }

  @Override
  public void injectMembers(MineCourseFragment instance) {
    // A null target is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.oneSettingHelper = oneSettingHelperProvider.get();
  }

  public static MembersInjector<MineCourseFragment> create(
      MembersInjector<
              BaseComRyFragment<MineCourseFragmentPresenter, MineCourseAdapter>>
          supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    return new MineCourseFragment_MembersInjector(supertypeInjector, oneSettingHelperProvider);
  }
}
