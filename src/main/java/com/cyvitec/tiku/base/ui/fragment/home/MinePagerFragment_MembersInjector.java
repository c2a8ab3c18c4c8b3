/*
 * Fills the injected fields of MinePagerFragment. injectMembers first runs the injector for the
 * inherited BaseComFragment fields and then sets oneSettingHelper from its provider; create wraps
 * the constructor.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MinePagerFragmentPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePagerFragment_MembersInjector implements MembersInjector<MinePagerFragment> {
  private final MembersInjector<BaseComFragment<MinePagerFragmentPresenter>> supertypeInjector;

  private final Provider<GuideOneSettingHelper> oneSettingHelperProvider;

  public MinePagerFragment_MembersInjector(
      MembersInjector<BaseComFragment<MinePagerFragmentPresenter>> supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.oneSettingHelperProvider = oneSettingHelperProvider;
  }

  @Override
  public void injectMembers(MinePagerFragment instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass field below is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; whether it returns a shared instance depends on how
    // it is bound.
    instance.oneSettingHelper = oneSettingHelperProvider.get();
  }

  public static MembersInjector<MinePagerFragment> create(
      MembersInjector<BaseComFragment<MinePagerFragmentPresenter>> supertypeInjector,
      Provider<GuideOneSettingHelper> oneSettingHelperProvider) {
    return new MinePagerFragment_MembersInjector(supertypeInjector, oneSettingHelperProvider);
  }
}
