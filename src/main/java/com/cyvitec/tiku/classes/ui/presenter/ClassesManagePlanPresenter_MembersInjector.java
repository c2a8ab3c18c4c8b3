/*
 * Fills the injectable fields of a ClassesManagePlanPresenter. injectMembers delegates to the
 * BaseQkPresenter superclass injector first, then sets classServiceApi from its provider.
 * ClassesManagePlanPresenter_Factory invokes this on each presenter it constructs.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesManagePlanActivity;
import com.cyvitec.tiku.classes.ui.contract.ClassesManagePlanContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesManagePlanPresenter_MembersInjector
    implements MembersInjector<ClassesManagePlanPresenter> {
  /**
   * Injects fields declared on the superclass, typed with the manage-plan contract's View and
   * ClassesManagePlanActivity as the host.
   */
  private final MembersInjector<
          BaseQkPresenter<ClassesManagePlanContract.View, ClassesManagePlanActivity>>
      supertypeInjector;

  /**
   * Queried on each injectMembers call. Whether instances are shared depends on the provider's
   * binding.
   */
  private final Provider<ClassServiceApi> classServiceApiProvider;

  public ClassesManagePlanPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesManagePlanContract.View, ClassesManagePlanActivity>>
          supertypeInjector,
      Provider<ClassServiceApi> classServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.classServiceApiProvider = classServiceApiProvider;
  }

  @Override
  public void injectMembers(ClassesManagePlanPresenter instance) {
    // A null target fails immediately with a NullPointerException, so no partial injection
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the subclass field, which keeps superclass state ready
    // before subclass state.
    supertypeInjector.injectMembers(instance);
    instance.classServiceApi = classServiceApiProvider.get();
  }

  public static MembersInjector<ClassesManagePlanPresenter> create(
      MembersInjector<BaseQkPresenter<ClassesManagePlanContract.View, ClassesManagePlanActivity>>
          supertypeInjector,
      Provider<ClassServiceApi> classServiceApiProvider) {
    return new ClassesManagePlanPresenter_MembersInjector(
        supertypeInjector, classServiceApiProvider);
  }
}
