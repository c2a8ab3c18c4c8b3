/*
 * Dagger members injector for BaseDialogFragment. It first runs the supertype injector on the
 * instance, then assigns the presenter field a value from the presenter provider. create is the
 * static factory that wires both dependencies.
 */
package com.garrora.qingke.sdkbas.bse.base.fragment;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<P extends BaseQkPresenter> implements MembersInjector<BaseDialogFragment<P>> {
  private final MembersInjector<RxDialogFragment> supertypeInjector;
  
  private final Provider<P> presenterProvider;
  
  public BaseDialogFragment_MembersInjector(MembersInjector<RxDialogFragment> supertypeInjector, Provider<P> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public void injectMembers(BaseDialogFragment<P> instance) {
    // A null instance throws NullPointerException before anything is injected.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Supertype members are injected first, so inherited fields are set before the presenter.
    this.supertypeInjector.injectMembers(instance);
    instance.presenter = this.presenterProvider.get();
  }
  
  public static <P extends BaseQkPresenter> MembersInjector<BaseDialogFragment<P>> create(MembersInjector<RxDialogFragment> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseDialogFragment_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
