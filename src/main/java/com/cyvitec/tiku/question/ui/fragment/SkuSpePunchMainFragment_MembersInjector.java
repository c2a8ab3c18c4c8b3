/*
 * Fills the injectable fields of SkuSpePunchMainFragment. The superclass injector first sets
 * BaseQuestionFragment's members, then prefHelper is taken from its provider. create is a static
 * factory with the same arguments as the constructor.
 */
package com.cyvitec.tiku.question.ui.fragment;

import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionFragment;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuSpePunchMainFragment_MembersInjector implements MembersInjector<SkuSpePunchMainFragment> {
  private final MembersInjector<BaseQuestionFragment<SkuSpePunchMainPresenter>> supertypeInjector;

  private final Provider<RecCacheUserSettingHelper> prefHelperProvider;

  public SkuSpePunchMainFragment_MembersInjector(
      MembersInjector<BaseQuestionFragment<SkuSpePunchMainPresenter>> supertypeInjector,
      Provider<RecCacheUserSettingHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(SkuSpePunchMainFragment instance) {
    // A null fragment fails fast here, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass field, so the fragment's own step runs
    // on an already filled base.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injectMembers call, so each fragment receives whatever instance the
    // provider hands out at that moment.
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<SkuSpePunchMainFragment> create(
      MembersInjector<BaseQuestionFragment<SkuSpePunchMainPresenter>> supertypeInjector,
      Provider<RecCacheUserSettingHelper> prefHelperProvider) {
    return new SkuSpePunchMainFragment_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
