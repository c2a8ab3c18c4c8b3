/*
 * Fills the injectable fields of an AnalyzePresenter. injectMembers rejects a null instance, lets
 * the supertype injector fill the BaseQkPresenter fields, and then sets serviceApi from its
 * provider. AnalyzePresenter_Factory calls it right after constructing the presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.AnalyzeActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.AnalyzeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyzePresenter_MembersInjector implements MembersInjector<AnalyzePresenter> {
  private final MembersInjector<BaseQkPresenter<AnalyzeContract.View, AnalyzeActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public AnalyzePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<AnalyzeContract.View, AnalyzeActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(AnalyzePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter's fields are filled first, before the subclass's own field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls provider.get(); whether presenters share one API object depends on the
    // provider's binding, not on this class.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<AnalyzePresenter> create(
      MembersInjector<BaseQkPresenter<AnalyzeContract.View, AnalyzeActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new AnalyzePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
