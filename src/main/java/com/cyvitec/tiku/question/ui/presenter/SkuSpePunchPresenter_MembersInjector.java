/*
 * Fills the injectable fields of a SkuSpePunchPresenter. Inherited base-presenter fields are set
 * through a delegate injector parameterised with the contract's View and the punch activity. After
 * that, the presenter's own specialSubApi comes from a provider. This is the injector type that
 * SkuSpePunchPresenter_Factory takes.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.punch.SkuSpePunchActivity;
import com.cyvitec.tiku.question.ui.contract.SkuSpePunchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuSpePunchPresenter_MembersInjector
    implements MembersInjector<SkuSpePunchPresenter> {
  /**
   * Delegate for the fields declared on BaseQkPresenter; this class never sets those itself.
   */
  private final MembersInjector<BaseQkPresenter<SkuSpePunchContract.View, SkuSpePunchActivity>>
      supertypeInjector;

  private final Provider<SpecialSubApi> specialSubApiProvider;

  public SkuSpePunchPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SkuSpePunchContract.View, SkuSpePunchActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
  }

  @Override
  public void injectMembers(SkuSpePunchPresenter instance) {
    // Null input throws NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first, then specialSubApi. getCoursePunchPermission dereferences specialSubApi,
    // so the presenter is usable only after this method returns.
    supertypeInjector.injectMembers(instance);
    instance.specialSubApi = specialSubApiProvider.get();
  }

  public static MembersInjector<SkuSpePunchPresenter> create(
      MembersInjector<BaseQkPresenter<SkuSpePunchContract.View, SkuSpePunchActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    return new SkuSpePunchPresenter_MembersInjector(supertypeInjector, specialSubApiProvider);
  }
}
