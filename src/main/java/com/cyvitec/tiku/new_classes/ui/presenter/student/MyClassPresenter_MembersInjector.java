/*
 * Fills the injectable fields of a MyClassPresenter. It first delegates to the injector for the
 * BaseQkPresenter superclass, then sets serviceApi from its provider. Both dependencies are fixed
 * when the injector is built and are reused for every instance it injects.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.MyClassActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.MyClassContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClassPresenter_MembersInjector
    implements MembersInjector<MyClassPresenter> {
  private final MembersInjector<BaseQkPresenter<MyClassContract.View, MyClassActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public MyClassPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MyClassContract.View, MyClassActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(MyClassPresenter instance) {
    // A null target fails fast with a NullPointerException before either dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, and only then the subclass field. This keeps the
    // order in which the class hierarchy is filled.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection. Whether each presenter gets its own service object
    // depends on how that provider is bound.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<MyClassPresenter> create(
      MembersInjector<BaseQkPresenter<MyClassContract.View, MyClassActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new MyClassPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
