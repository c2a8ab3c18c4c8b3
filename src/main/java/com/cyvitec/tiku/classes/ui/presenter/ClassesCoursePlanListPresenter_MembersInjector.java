/*
 * Fills the injectable members of a ClassesCoursePlanListPresenter. It first runs a delegate
 * injector for the inherited BaseQkPresenter members, then sets the classServiceApi field from its
 * Provider. The static create method builds the injector from those two dependencies.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity;
import com.cyvitec.tiku.classes.ui.contract.ClassesCoursePlanListContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesCoursePlanListPresenter_MembersInjector
    implements MembersInjector<ClassesCoursePlanListPresenter> {
  private final MembersInjector<
          BaseQkPresenter<ClassesCoursePlanListContract.View, ClassesCoursePlanListActivity>>
      supertypeInjector;

  private final Provider<ClassServiceApi> classServiceApiProvider;

  public ClassesCoursePlanListPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<ClassesCoursePlanListContract.View, ClassesCoursePlanListActivity>>
          supertypeInjector,
      Provider<ClassServiceApi> classServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.classServiceApiProvider = classServiceApiProvider;
  }

  @Override
  public void injectMembers(ClassesCoursePlanListPresenter instance) {
    // Rejects null up front with an explicit message, before the delegate injector or the field
    // assignment touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, so the base-class state is in
    // place first.
    supertypeInjector.injectMembers(instance);
    // Provider.get() runs on every injection, so the provider's binding decides whether presenters
    // share one ClassServiceApi or each get their own.
    instance.classServiceApi = classServiceApiProvider.get();
  }

  public static MembersInjector<ClassesCoursePlanListPresenter> create(
      MembersInjector<
              BaseQkPresenter<ClassesCoursePlanListContract.View, ClassesCoursePlanListActivity>>
          supertypeInjector,
      Provider<ClassServiceApi> classServiceApiProvider) {
    return new ClassesCoursePlanListPresenter_MembersInjector(
        supertypeInjector, classServiceApiProvider);
  }
}
