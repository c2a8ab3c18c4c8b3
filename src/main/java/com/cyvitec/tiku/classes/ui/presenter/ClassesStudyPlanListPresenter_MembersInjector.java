/*
 * Fills the injectable fields of a ClassesStudyPlanListPresenter. injectMembers first delegates to
 * the injector for the BaseQkPresenter superclass, then sets classServiceApi from its provider.
 * ClassesStudyPlanListPresenter_Factory calls this for each presenter it constructs.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesStudyPlanListActivity;
import com.cyvitec.tiku.classes.ui.contract.ClassesStudyPlanListContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesStudyPlanListPresenter_MembersInjector
    implements MembersInjector<ClassesStudyPlanListPresenter> {
  /**
   * Injects superclass fields, typed with the study-plan-list contract's View and
   * ClassesStudyPlanListActivity as the host.
   */
  private final MembersInjector<
          BaseQkPresenter<ClassesStudyPlanListContract.View, ClassesStudyPlanListActivity>>
      supertypeInjector;

  /**
   * Queried on every injectMembers call. Whether the same instance comes back depends on the
   * provider's binding.
   */
  private final Provider<ClassServiceApi> classServiceApiProvider;

  public ClassesStudyPlanListPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<ClassesStudyPlanListContract.View, ClassesStudyPlanListActivity>>
          supertypeInjector,
      Provider<ClassServiceApi> classServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.classServiceApiProvider = classServiceApiProvider;
  }

  @Override
  public void injectMembers(ClassesStudyPlanListPresenter instance) {
    // A null instance is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are assigned before classServiceApi, which keeps base-class state in place
    // before the subclass dependency.
    supertypeInjector.injectMembers(instance);
    instance.classServiceApi = classServiceApiProvider.get();
  }

  public static MembersInjector<ClassesStudyPlanListPresenter> create(
      MembersInjector<
              BaseQkPresenter<ClassesStudyPlanListContract.View, ClassesStudyPlanListActivity>>
          supertypeInjector,
      Provider<ClassServiceApi> classServiceApiProvider) {
    return new ClassesStudyPlanListPresenter_MembersInjector(
        supertypeInjector, classServiceApiProvider);
  }
}
