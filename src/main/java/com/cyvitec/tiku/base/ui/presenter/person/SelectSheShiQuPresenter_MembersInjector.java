/*
 * Fills the injected fields of a SelectSheShiQuPresenter that has already been constructed. It
 * first runs the injector for the BaseQkPresenter superclass and then sets staticDataServiceApi
 * from its provider. The field has no access modifier, and this class sits in the same package, so
 * it can assign the field directly.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import com.cyvitec.tiku.base.ui.activity.person.SelectSheShiQuActivity;
import com.cyvitec.tiku.base.ui.contract.person.SelectSheShiQuContract;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSheShiQuPresenter_MembersInjector
    implements MembersInjector<SelectSheShiQuPresenter> {
  private final MembersInjector<
          BaseQkPresenter<SelectSheShiQuContract.View, SelectSheShiQuActivity>>
      supertypeInjector;

  private final Provider<StaticDataServiceApi> staticDataServiceApiProvider;

  public SelectSheShiQuPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SelectSheShiQuContract.View, SelectSheShiQuActivity>>
          supertypeInjector,
      Provider<StaticDataServiceApi> staticDataServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.staticDataServiceApiProvider = staticDataServiceApiProvider;
  }

  @Override
  public void injectMembers(SelectSheShiQuPresenter instance) {
    // A null instance is rejected at once with a NullPointerException, rather than failing part
    // way through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the base presenter is fully set up before the
    // subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection. Whether it returns a shared or a new instance
    // depends on its binding.
    instance.staticDataServiceApi = staticDataServiceApiProvider.get();
  }

  public static MembersInjector<SelectSheShiQuPresenter> create(
      MembersInjector<BaseQkPresenter<SelectSheShiQuContract.View, SelectSheShiQuActivity>>
          supertypeInjector,
      Provider<StaticDataServiceApi> staticDataServiceApiProvider) {
    return new SelectSheShiQuPresenter_MembersInjector(
        supertypeInjector, staticDataServiceApiProvider);
  }
}
