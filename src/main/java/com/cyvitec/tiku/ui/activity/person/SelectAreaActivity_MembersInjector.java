/*
 * Gives a SelectAreaActivity its ModifyInfoPresenter from a provider, after running the supertype
 * injector on the same instance. A null instance throws before anything is set, and create builds
 * the injector the same way as the constructor.
 */
package com.cyvitec.tiku.ui.activity.person;

import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for SelectAreaActivity: base-class members first, then its own.
 */
public final class SelectAreaActivity_MembersInjector implements MembersInjector<SelectAreaActivity> {
  private final MembersInjector<? super SelectAreaActivity> supertypeInjector;
  private final Provider<ModifyInfoPresenter> presenterProvider;

  public SelectAreaActivity_MembersInjector(
      MembersInjector<? super SelectAreaActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelectAreaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited injection precedes this class's own field, and the provider is asked once per
    // call.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SelectAreaActivity> create(
      MembersInjector<? super SelectAreaActivity> supertypeInjector,
      Provider<ModifyInfoPresenter> presenterProvider) {
    return new SelectAreaActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
