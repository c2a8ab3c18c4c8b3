/*
 * Sets the injectable fields of a CardHomeFragmentPresenter. The injector for its BaseQkPresenter
 * base runs first, and then the stored provider supplies homeServiceApi. The provider is asked
 * again on every call. A factory that constructs a presenter passes it here so the presenter can
 * reach the home service before any request method runs.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.CardHomeContract;
import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardHomeFragmentPresenter_MembersInjector implements MembersInjector<CardHomeFragmentPresenter> {
  /**
   * Injects the fields that BaseQkPresenter declares for this view and fragment pairing.
   */
  private final MembersInjector<BaseQkPresenter<CardHomeContract.View, CardHomeFragment>> supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public CardHomeFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CardHomeContract.View, CardHomeFragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(CardHomeFragmentPresenter instance) {
    // Rejects a null instance before any injection step runs, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, so the base presenter state is set before the service field the
    // subclass requests use.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  public static MembersInjector<CardHomeFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<CardHomeContract.View, CardHomeFragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new CardHomeFragmentPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
