/*
 * create wraps the constructor. injectMembers lets the BaseTitleLoadActivity injector fill a
 * GroupSignActivity, then puts a GroupSignPresenter from the provider into its presenter field.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.GroupSignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for GroupSignActivity: base-class members first, then presenter.
 */
public final class GroupSignActivity_MembersInjector implements MembersInjector<GroupSignActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<GroupSignPresenter> groupSignPresenterProvider;

  public GroupSignActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<GroupSignPresenter> groupSignPresenterProvider) {
    // No argument is checked. A null injector or provider surfaces as a NullPointerException
    // during injectMembers.
    this.supertypeInjector = supertypeInjector;
    this.groupSignPresenterProvider = groupSignPresenterProvider;
  }

  @Override
  public void injectMembers(GroupSignActivity instance) {
    // A null activity throws a NullPointerException before either field source is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so sharing of the presenter is decided by its
    // binding.
    instance.presenter = groupSignPresenterProvider.get();
  }

  public static MembersInjector<GroupSignActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<GroupSignPresenter> groupSignPresenterProvider) {
    return new GroupSignActivity_MembersInjector(
        supertypeInjector, groupSignPresenterProvider);
  }
}
