/*
 * Members injector for FinderFragment. injectMembers first runs the base-class injector and then
 * sets settingHelper from its provider, so the base fields are in place before the subclass field.
 * A null instance is rejected with a NullPointerException, and the static create method is the
 * factory for this injector.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.adapter.main.FinderAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.FinderFragmentPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinderFragment_MembersInjector implements MembersInjector<FinderFragment> {
  private final MembersInjector<BaseComRyFragment<FinderFragmentPresenter, FinderAdapter>>
      supertypeInjector;
  private final Provider<GuideOneSettingHelper> settingHelperProvider;

  public FinderFragment_MembersInjector(
      MembersInjector<BaseComRyFragment<FinderFragmentPresenter, FinderAdapter>> supertypeInjector,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(FinderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh provider.get() happens on each injection; whether that returns a shared instance
    // depends on how the provider was bound.
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<FinderFragment> create(
      MembersInjector<BaseComRyFragment<FinderFragmentPresenter, FinderAdapter>> supertypeInjector,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    return new FinderFragment_MembersInjector(supertypeInjector, settingHelperProvider);
  }
}
