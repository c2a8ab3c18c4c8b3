/*
 * Fills a TrainingDayFragment's injected fields: first those of its BaseQkRyFragment supertype
 * through the supplied supertype injector, then settingHelper from its provider. A null instance
 * throws NullPointerException before anything is set. create only wraps the constructor, so either
 * path builds the same injector.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import com.cyvitec.tiku.classes.ui.adapter.TrainingDayAdapter;
import com.cyvitec.tiku.classes.ui.presenter.TrainingDayPresenter;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingDayFragment_MembersInjector implements MembersInjector<TrainingDayFragment> {
  private final MembersInjector<BaseQkRyFragment<TrainingDayPresenter, TrainingDayAdapter>>
      supertypeInjector;
  private final Provider<RecCacheUserSettingHelper> settingHelperProvider;

  public TrainingDayFragment_MembersInjector(
      MembersInjector<BaseQkRyFragment<TrainingDayPresenter, TrainingDayAdapter>>
          supertypeInjector,
      Provider<RecCacheUserSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(TrainingDayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's fields go in first, so they are ready before this class's own field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection; whether it returns a shared helper depends on
    // how that binding is scoped.
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<TrainingDayFragment> create(
      MembersInjector<BaseQkRyFragment<TrainingDayPresenter, TrainingDayAdapter>>
          supertypeInjector,
      Provider<RecCacheUserSettingHelper> settingHelperProvider) {
    return new TrainingDayFragment_MembersInjector(supertypeInjector, settingHelperProvider);
  }
}
