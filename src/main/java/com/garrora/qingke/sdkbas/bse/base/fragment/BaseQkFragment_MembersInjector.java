/*
 * Dagger members injector for BaseQkFragment. It runs the supertype injector on the instance
 * first, then sets the public presenter field from the presenter provider. The static create
 * method builds an instance from both dependencies.
 */
package com.garrora.qingke.sdkbas.bse.base.fragment;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQkFragment_MembersInjector<P extends BaseQkPresenter> implements MembersInjector<BaseQkFragment<P>> {
  private final MembersInjector<RxFragment> supertypeInjector;
  
  private final Provider<P> presenterProvider;
  
  public BaseQkFragment_MembersInjector(MembersInjector<RxFragment> supertypeInjector, Provider<P> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public void injectMembers(BaseQkFragment<P> instance) {
    // A null instance throws NullPointerException before any injection.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Supertype members are injected first, so inherited fields are ready before the presenter is
    // assigned.
    this.supertypeInjector.injectMembers(instance);
    instance.presenter = this.presenterProvider.get();
  }
  
  public static <P extends BaseQkPresenter> MembersInjector<BaseQkFragment<P>> create(MembersInjector<RxFragment> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseQkFragment_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
