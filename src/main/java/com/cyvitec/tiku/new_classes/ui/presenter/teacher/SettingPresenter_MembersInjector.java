/*
 * Fills a SettingPresenter's injectable fields for Dagger. The supertype injector sets
 * BaseQkPresenter's members first, and then serviceApi is taken from its Provider, which is asked
 * again on every call. The field must be set before attachView, because the observer callback and
 * the edit methods call the service through it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SettingActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.SettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
  private final MembersInjector<BaseQkPresenter<SettingContract.View, SettingActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public SettingPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SettingContract.View, SettingActivity>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    // A null target throws before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<SettingPresenter> create(
      MembersInjector<BaseQkPresenter<SettingContract.View, SettingActivity>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    return new SettingPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
