/*
 * Fills the injected fields of an already constructed TeacherClassListPresenter in a fixed order.
 * The BaseQkPresenter injector runs first, and then serviceApi is taken from its provider. The
 * factory calls injectMembers right after construction, so serviceApi stays unset until then. The
 * constructor and create() only store the two collaborators.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.TeacherClassListContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherJoinClassListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherClassListPresenter_MembersInjector
    implements MembersInjector<TeacherClassListPresenter> {
  private final MembersInjector<
          BaseQkPresenter<TeacherClassListContract.View, TeacherJoinClassListFragment>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public TeacherClassListPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<TeacherClassListContract.View, TeacherJoinClassListFragment>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(TeacherClassListPresenter instance) {
    // A null instance is rejected with a NullPointerException before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether presenters share one
    // ClassNewServiceApi depends on how that provider is bound.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<TeacherClassListPresenter> create(
      MembersInjector<BaseQkPresenter<TeacherClassListContract.View, TeacherJoinClassListFragment>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new TeacherClassListPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
