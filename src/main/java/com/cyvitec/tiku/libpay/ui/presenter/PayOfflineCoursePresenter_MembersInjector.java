/*
 * Fills the injectable fields of an existing PayOfflineCoursePresenter. injectMembers delegates to
 * the BaseQkPresenter supertype injector first and then assigns payServiceApi from its provider.
 * create is a static shorthand for the constructor, used where a MembersInjector is needed.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCourseActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineCourseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOfflineCoursePresenter_MembersInjector
    implements MembersInjector<PayOfflineCoursePresenter> {
  /**
   * Covers the fields of the generic base presenter. It runs before payServiceApi is assigned, so
   * base state is injected first.
   */
  private final MembersInjector<
          BaseQkPresenter<PayOfflineCourseContract.View, PayOfflineCourseActivity>>
      supertypeInjector;
  private final Provider<PayServiceApi> payServiceApiProvider;

  public PayOfflineCoursePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PayOfflineCourseContract.View, PayOfflineCourseActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.payServiceApiProvider = payServiceApiProvider;
  }

  @Override
  public void injectMembers(PayOfflineCoursePresenter instance) {
    // A null instance is rejected with a NullPointerException before any injection begins.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Takes a fresh value from the provider on each injection; whether it is the same
    // PayServiceApi each time depends on the provider's binding.
    instance.payServiceApi = payServiceApiProvider.get();
  }

  public static MembersInjector<PayOfflineCoursePresenter> create(
      MembersInjector<BaseQkPresenter<PayOfflineCourseContract.View, PayOfflineCourseActivity>>
          supertypeInjector,
      Provider<PayServiceApi> payServiceApiProvider) {
    return new PayOfflineCoursePresenter_MembersInjector(supertypeInjector, payServiceApiProvider);
  }
}
