/*
 * Injects SignRewardActivity. The base-class injector fills the inherited members first, then
 * prefHelper is set from its provider. create builds the injector from those two inputs.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.presenter.main.EmptyActivityPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignRewardActivity_MembersInjector implements MembersInjector<SignRewardActivity> {
  private final MembersInjector<BaseCommonActivity<EmptyActivityPresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  public SignRewardActivity_MembersInjector(
      MembersInjector<BaseCommonActivity<EmptyActivityPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(SignRewardActivity instance) {
    // Rejects a null instance before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // prefHelper must be set before any tap on the exchange button, because that tap reads the
    // coin store URL from it.
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<SignRewardActivity> create(
      MembersInjector<BaseCommonActivity<EmptyActivityPresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider) {
    return new SignRewardActivity_MembersInjector(supertypeInjector, prefHelperProvider);
  }
}
