/*
 * Injects the two fields declared in BaseDynamicPresenter for Dagger. injectMembers runs the
 * BaseQkPresenter supertype injector on the instance, then sets service and settingHelper from
 * their providers. Because BaseDynamicPresenter is abstract, the instance passed in is a concrete
 * subclass, and this injector sets only the fields of BaseDynamicPresenter and its supertype.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IDynamicContact;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDynamicPresenter_MembersInjector
    implements MembersInjector<BaseDynamicPresenter> {
  private final MembersInjector<BaseQkPresenter<BaseDynamicFragment, IDynamicContact.View>>
      supertypeInjector;

  private final Provider<ClassNewServiceApi> serviceProvider;

  private final Provider<GuideOneSettingHelper> settingHelperProvider;

  public BaseDynamicPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<BaseDynamicFragment, IDynamicContact.View>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceProvider = serviceProvider;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(BaseDynamicPresenter instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then the two fields declared in BaseDynamicPresenter.
    supertypeInjector.injectMembers(instance);
    // Each injectMembers call asks both providers again; whether instances are shared between
    // presenters depends on how those providers are scoped.
    instance.service = serviceProvider.get();
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<BaseDynamicPresenter> create(
      MembersInjector<BaseQkPresenter<BaseDynamicFragment, IDynamicContact.View>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceProvider,
      Provider<GuideOneSettingHelper> settingHelperProvider) {
    return new BaseDynamicPresenter_MembersInjector(
        supertypeInjector, serviceProvider, settingHelperProvider);
  }
}
