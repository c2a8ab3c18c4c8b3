/*
 * Dagger members injector for BaseQkFragment: injectMembers rejects a null target, runs the
 * RxFragment supertype injector, then sets presenter from the provider; create builds an instance
 * from the same two arguments.
 */
package com.cyvitec.tiku.core.base.fragment;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQkFragment_MembersInjector<P extends BaseQkPresenter>
    implements MembersInjector<BaseQkFragment<P>> {
  private final MembersInjector<RxFragment> supertypeInjector;
  private final Provider<P> presenterProvider;

  public BaseQkFragment_MembersInjector(
      MembersInjector<RxFragment> supertypeInjector, Provider<P> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseQkFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so the presenter assignment happens last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so each fragment gets whatever instance the
    // provider's scope supplies.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends BaseQkPresenter> MembersInjector<BaseQkFragment<P>> create(
      MembersInjector<RxFragment> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseQkFragment_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
