/*
 * Fills the serviceApi field of a ClassDetailPresenter for Dagger. injectMembers hands the
 * instance to the BaseQkPresenter supertype injector first, then takes a ClassNewServiceApi from
 * the provider. ClassDetailPresenter_Factory.get calls it on each presenter it creates.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassDetailActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassDetailPresenter_MembersInjector
    implements MembersInjector<ClassDetailPresenter> {
  private final MembersInjector<
          BaseQkPresenter<IClassDetailContract.View, ClassDetailActivity>>
      supertypeInjector;

  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassDetailPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<IClassDetailContract.View, ClassDetailActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassDetailPresenter instance) {
    // A null instance fails with a NullPointerException instead of reaching either injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first, so the base presenter is set up before the field declared in
    // ClassDetailPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassDetailPresenter> create(
      MembersInjector<BaseQkPresenter<IClassDetailContract.View, ClassDetailActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassDetailPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
