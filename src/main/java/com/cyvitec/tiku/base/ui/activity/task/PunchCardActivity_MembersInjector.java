/*
 * Fills the injectable fields of PunchCardActivity: it first delegates to the base-class injector,
 * then sets settingPrefHelper from its provider. Both collaborators come in through the
 * constructor or create and are reused on every injectMembers call.
 */
package com.cyvitec.tiku.base.ui.activity.task;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.task.PunchCardAdapter;
import com.cyvitec.tiku.base.ui.presenter.task.PunchCardPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PunchCardActivity_MembersInjector implements MembersInjector<PunchCardActivity> {
  private final MembersInjector<BaseCommonRyActivity<PunchCardPresenter, PunchCardAdapter>>
      supertypeInjector;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public PunchCardActivity_MembersInjector(
      MembersInjector<BaseCommonRyActivity<PunchCardPresenter, PunchCardAdapter>> supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(PunchCardActivity instance) {
    // A null instance fails fast with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go in first, then this class's own field, so both are set when the call
    // returns.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; whether it returns a shared instance depends on the
    // provider's binding.
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<PunchCardActivity> create(
      MembersInjector<BaseCommonRyActivity<PunchCardPresenter, PunchCardAdapter>>
          supertypeInjector,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new PunchCardActivity_MembersInjector(supertypeInjector, settingPrefHelperProvider);
  }
}
