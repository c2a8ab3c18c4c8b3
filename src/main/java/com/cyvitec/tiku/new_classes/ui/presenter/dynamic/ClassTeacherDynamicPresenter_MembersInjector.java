/*
 * Sets the injectable fields of a ClassTeacherDynamicPresenter. The supertype injector fills what
 * BaseQkPresenter declares, and the provider supplies the single serviceApi field. It follows the
 * same steps as the student-home injector but has no guide helper provider.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDynamicActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassTeacherDynamicContact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTeacherDynamicPresenter_MembersInjector
    implements MembersInjector<ClassTeacherDynamicPresenter> {
  private final MembersInjector<
          BaseQkPresenter<IClassTeacherDynamicContact.View, ClassTeacherDynamicActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassTeacherDynamicPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<IClassTeacherDynamicContact.View, ClassTeacherDynamicActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassTeacherDynamicPresenter instance) {
    // A null instance throws before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter's fields are filled first, so the subclass assignment always comes last.
    supertypeInjector.injectMembers(instance);
    // The presenter's getClassList calls serviceApi directly, so it must not run before this
    // assignment.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassTeacherDynamicPresenter> create(
      MembersInjector<BaseQkPresenter<IClassTeacherDynamicContact.View, ClassTeacherDynamicActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassTeacherDynamicPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
