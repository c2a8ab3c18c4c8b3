/*
 * Injects ReduceLeMoneyPresenter fields in two steps: the BaseQkPresenter injector handles
 * inherited members, then finderServiceApi is taken from its provider. The factory runs this on
 * each new presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import com.cyvitec.tiku.base.ui.activity.finder.ReduceLeMoneyActivity;
import com.cyvitec.tiku.base.ui.contract.finder.ReduceLeMoneyContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReduceLeMoneyPresenter_MembersInjector
    implements MembersInjector<ReduceLeMoneyPresenter> {
  private final MembersInjector<
          BaseQkPresenter<ReduceLeMoneyContract.View, ReduceLeMoneyActivity>>
      supertypeInjector;
  private final Provider<FinderServiceApi> finderServiceApiProvider;

  public ReduceLeMoneyPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ReduceLeMoneyContract.View, ReduceLeMoneyActivity>>
          supertypeInjector,
      Provider<FinderServiceApi> finderServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.finderServiceApiProvider = finderServiceApiProvider;
  }

  @Override
  public void injectMembers(ReduceLeMoneyPresenter instance) {
    // Null input fails fast with a NullPointerException and nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters: inherited fields are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    // One get() per injection, so each presenter receives the instance the provider returns at
    // that time.
    instance.finderServiceApi = finderServiceApiProvider.get();
  }

  /**
   * Static entry point that pairs a superclass injector with the api provider; both are stored as
   * given.
   */
  public static MembersInjector<ReduceLeMoneyPresenter> create(
      MembersInjector<BaseQkPresenter<ReduceLeMoneyContract.View, ReduceLeMoneyActivity>>
          supertypeInjector,
      Provider<FinderServiceApi> finderServiceApiProvider) {
    return new ReduceLeMoneyPresenter_MembersInjector(
        supertypeInjector, finderServiceApiProvider);
  }
}
