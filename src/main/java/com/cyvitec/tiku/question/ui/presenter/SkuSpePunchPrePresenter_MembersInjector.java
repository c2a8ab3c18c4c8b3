/*
 * Fills the injectable fields of an already-built SkuSpePunchPrePresenter. The fields it inherits
 * from its base presenter go in first, through a delegate injector. Then its own specialSubApi
 * field is set from a provider. The constructor and the static create method only store these two
 * collaborators; nothing is resolved until injectMembers runs.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.contract.SkuPunchPreContract;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchPreFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuSpePunchPrePresenter_MembersInjector
    implements MembersInjector<SkuSpePunchPrePresenter> {
  /**
   * Injector for the base presenter type, parameterised with this presenter's view and fragment
   * types; it handles only the inherited fields.
   */
  private final MembersInjector<BaseQkPresenter<SkuPunchPreContract.View, SkuSpePunchPreFragment>>
      supertypeInjector;

  private final Provider<SpecialSubApi> specialSubApiProvider;

  public SkuSpePunchPrePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<SkuPunchPreContract.View, SkuSpePunchPreFragment>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
  }

  @Override
  public void injectMembers(SkuSpePunchPrePresenter instance) {
    // A null instance is rejected before either delegate is touched, so no half-injected object
    // can result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field, so inherited state is in place first.
    supertypeInjector.injectMembers(instance);
    // The provider is queried again on every injection; whether it hands back a shared
    // SpecialSubApi is up to the provider.
    instance.specialSubApi = specialSubApiProvider.get();
  }

  public static MembersInjector<SkuSpePunchPrePresenter> create(
      MembersInjector<BaseQkPresenter<SkuPunchPreContract.View, SkuSpePunchPreFragment>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider) {
    return new SkuSpePunchPrePresenter_MembersInjector(supertypeInjector, specialSubApiProvider);
  }
}
