/*
 * Dagger members injector for BaseQkActivity: it first runs the RxAppCompatActivity injector on
 * the instance, then sets presenter from the provider.
 */
package com.cyvitec.tiku.core.base.activity;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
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
    // A null instance fails at once with NullPointerException and nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a fresh get() from the provider; whether that yields a new presenter depends
    // on the binding's scope.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends BaseQkPresenter> MembersInjector<BaseQkActivity<P>> create(
      MembersInjector<RxAppCompatActivity> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseQkActivity_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
