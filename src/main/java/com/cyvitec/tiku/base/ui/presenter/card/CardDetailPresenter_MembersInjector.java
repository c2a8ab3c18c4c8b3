/*
 * Fills the injectable fields of a CardDetailPresenter whose base presenter is typed to
 * CardDetailContract.View and CardDetailActivity. The supertype injector sets the BaseQkPresenter
 * fields first, then homeServiceApi is taken from its Provider on every call.
 */
package com.cyvitec.tiku.base.ui.presenter.card;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.card.CardDetailActivity;
import com.cyvitec.tiku.base.ui.contract.main.CardDetailContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailPresenter_MembersInjector
    implements MembersInjector<CardDetailPresenter> {
  private final MembersInjector<BaseQkPresenter<CardDetailContract.View, CardDetailActivity>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public CardDetailPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<CardDetailContract.View, CardDetailActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(CardDetailPresenter instance) {
    // A null instance is rejected before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base presenter fields are filled first, so they are set before the subclass field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  /**
   * Static equivalent of the constructor, taking the same two arguments.
   */
  public static MembersInjector<CardDetailPresenter> create(
      MembersInjector<BaseQkPresenter<CardDetailContract.View, CardDetailActivity>>
          supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new CardDetailPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider);
  }
}
