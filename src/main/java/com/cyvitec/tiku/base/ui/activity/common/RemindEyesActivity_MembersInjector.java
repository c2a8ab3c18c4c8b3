/*
 * Dagger members injector for RemindEyesActivity. injectMembers runs the BaseCommonActivity
 * injector first and then sets remindEyesUtil from its provider, asking the provider on every
 * call. The static create builds the injector from those two dependencies.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindEyesActivity_MembersInjector implements MembersInjector<RemindEyesActivity> {
  private final MembersInjector<BaseCommonActivity<CommonePresenter>> supertypeInjector;

  private final Provider<RemindEyesUtil> remindEyesUtilProvider;

  public RemindEyesActivity_MembersInjector(
      MembersInjector<BaseCommonActivity<CommonePresenter>> supertypeInjector,
      Provider<RemindEyesUtil> remindEyesUtilProvider) {
    this.supertypeInjector = supertypeInjector;
    this.remindEyesUtilProvider = remindEyesUtilProvider;
  }

  @Override
  public void injectMembers(RemindEyesActivity instance) {
    // A null target throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.remindEyesUtil = remindEyesUtilProvider.get();
  }

  public static MembersInjector<RemindEyesActivity> create(
      MembersInjector<BaseCommonActivity<CommonePresenter>> supertypeInjector,
      Provider<RemindEyesUtil> remindEyesUtilProvider) {
    return new RemindEyesActivity_MembersInjector(supertypeInjector, remindEyesUtilProvider);
  }
}
