/*
 * Fills the presenter field of a BaseQkActivity. injectMembers first delegates to the supertype
 * injector for RxAppCompatActivity and then assigns a presenter taken from the provider; create
 * builds an injector from both collaborators.
 */
package com.garrora.qingke.sdkbas.bse.base.activity;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQkActivity_MembersInjector<P extends BaseQkPresenter>
    implements MembersInjector<BaseQkActivity<P>> {
  private final MembersInjector<RxAppCompatActivity> supertypeInjector;
  private final Provider<P> presenterProvider;

  public BaseQkActivity_MembersInjector(
      MembersInjector<RxAppCompatActivity> supertypeInjector, Provider<P> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseQkActivity<P> instance) {
    // A null target is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether that yields a new presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends BaseQkPresenter> MembersInjector<BaseQkActivity<P>> create(
      MembersInjector<RxAppCompatActivity> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseQkActivity_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
