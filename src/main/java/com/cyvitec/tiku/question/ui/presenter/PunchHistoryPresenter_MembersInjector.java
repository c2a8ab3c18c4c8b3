/*
 * Fills the injectable fields of a PunchHistoryPresenter that has already been built: first the
 * fields inherited from BaseQkPresenter through a supertype injector, then serviceApi from a
 * provider. The factory calls injectMembers right after it constructs the presenter.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchHistoryActivity;
import com.cyvitec.tiku.question.ui.contract.PunchHistoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PunchHistoryPresenter_MembersInjector
    implements MembersInjector<PunchHistoryPresenter> {
  private final MembersInjector<
          BaseQkPresenter<PunchHistoryContract.View, SkuPunchHistoryActivity>>
      supertypeInjector;
  private final Provider<SpecialSubApi> serviceApiProvider;

  public PunchHistoryPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PunchHistoryContract.View, SkuPunchHistoryActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(PunchHistoryPresenter instance) {
    // A null instance is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so the subclass field is set on top of a fully injected parent.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether that yields a shared or a new
    // SpecialSubApi depends on its binding.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<PunchHistoryPresenter> create(
      MembersInjector<BaseQkPresenter<PunchHistoryContract.View, SkuPunchHistoryActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> serviceApiProvider) {
    return new PunchHistoryPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
