/*
 * Fills the injectable fields of a ModifyTeacherNamePresenter for Dagger in a fixed order. The
 * supertype injector first sets the members declared by BaseQkPresenter, and then serviceApi is
 * taken from its Provider. Each injectMembers call asks the provider again, so whether presenters
 * share one service object depends on how that provider is bound.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ModifyTeacherNameActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ModifyTeacherNameContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyTeacherNamePresenter_MembersInjector implements MembersInjector<ModifyTeacherNamePresenter> {
  private final MembersInjector<BaseQkPresenter<ModifyTeacherNameContract.View, ModifyTeacherNameActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ModifyTeacherNamePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ModifyTeacherNameContract.View, ModifyTeacherNameActivity>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ModifyTeacherNamePresenter instance) {
    // A null target fails at once, before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, so by the time the subclass field is set the inherited state is
    // already in place.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ModifyTeacherNamePresenter> create(
      MembersInjector<BaseQkPresenter<ModifyTeacherNameContract.View, ModifyTeacherNameActivity>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ModifyTeacherNamePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
