/*
 * Fills the injectable fields of a SkuSpePunchMainPresenter that has already been built: first the
 * fields inherited from BaseQkPresenter through the supertype injector, then specialSubApi from
 * its provider. The factory calls injectMembers right after construction, so the presenter should
 * not be used before that call.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.contract.SkuSpePunchMainContract;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchMainFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuSpePunchMainPresenter_MembersInjector
    implements MembersInjector<SkuSpePunchMainPresenter> {
  private final MembersInjector<
          BaseQkPresenter<SkuSpePunchMainContract.View, SkuSpePunchMainFragment>>
      supertypeInjector;
  private final Provider<SpecialSubApi> specialSubApiProvider;

  public SkuSpePunchMainPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SkuSpePunchMainContract.View, SkuSpePunchMainFragment>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
  }

  @Override
  public void injectMembers(SkuSpePunchMainPresenter instance) {
    // A null instance is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are injected before the subclass field, so the whole base class is ready
    // first.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection; its binding decides whether the same
    // SpecialSubApi is returned each time.
    instance.specialSubApi = specialSubApiProvider.get();
  }

  public static MembersInjector<SkuSpePunchMainPresenter> create(
      MembersInjector<BaseQkPresenter<SkuSpePunchMainContract.View, SkuSpePunchMainFragment>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    return new SkuSpePunchMainPresenter_MembersInjector(supertypeInjector, specialSubApiProvider);
  }
}
