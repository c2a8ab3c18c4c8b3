/*
 * Dagger members injector for BaseDialogFragment: it first runs the injector for RxDialogFragment,
 * then assigns the presenter field from the provider. create is the static factory that builds it
 * from those two pieces.
 */
package com.cyvitec.tiku.core.base.fragment;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<P extends BaseQkPresenter>
    implements MembersInjector<BaseDialogFragment<P>> {
  private final MembersInjector<RxDialogFragment> supertypeInjector;
  private final Provider<P> presenterProvider;

  public BaseDialogFragment_MembersInjector(
      MembersInjector<RxDialogFragment> supertypeInjector, Provider<P> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseDialogFragment<P> instance) {
    // A null target fails fast with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first so inherited members are set before the presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static <P extends BaseQkPresenter> MembersInjector<BaseDialogFragment<P>> create(
      MembersInjector<RxDialogFragment> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseDialogFragment_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
