/*
 * Fills DailyTasksPresenter's injected fields for Dagger. injectMembers rejects a null instance,
 * lets the supertype injector fill the BaseQkPresenter fields, then sets commonService from its
 * provider. DailyTasksPresenter_Factory runs it right after constructing each presenter.
 */
package com.cyvitec.tiku.classes.ui.presenter.dailytasks;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.activity.dailytasks.DailyTasksActivity;
import com.cyvitec.tiku.classes.ui.contract.dailytasks.IDailyTasksContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTasksPresenter_MembersInjector implements MembersInjector<DailyTasksPresenter> {
  private final MembersInjector<BaseQkPresenter<DailyTasksActivity, IDailyTasksContract.IDailyTasksView>> supertypeInjector;
  private final Provider<ClassServiceApi> commonServiceProvider;

  public DailyTasksPresenter_MembersInjector(MembersInjector<BaseQkPresenter<DailyTasksActivity, IDailyTasksContract.IDailyTasksView>> supertypeInjector, Provider<ClassServiceApi> commonServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public void injectMembers(DailyTasksPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called on every injection, so whether presenters share one ClassServiceApi
    // depends on how the provider is bound.
    instance.commonService = commonServiceProvider.get();
  }

  public static MembersInjector<DailyTasksPresenter> create(MembersInjector<BaseQkPresenter<DailyTasksActivity, IDailyTasksContract.IDailyTasksView>> supertypeInjector, Provider<ClassServiceApi> commonServiceProvider) {
    return new DailyTasksPresenter_MembersInjector(supertypeInjector, commonServiceProvider);
  }
}
