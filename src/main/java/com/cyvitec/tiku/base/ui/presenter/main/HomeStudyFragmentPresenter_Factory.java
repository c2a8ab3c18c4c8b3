/*
 * Dagger factory that builds a HomeStudyFragmentPresenter and then injects its fields.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeStudyFragmentPresenter_Factory implements Factory<HomeStudyFragmentPresenter> {
  private final MembersInjector<HomeStudyFragmentPresenter> membersInjector;

  public HomeStudyFragmentPresenter_Factory(
      MembersInjector<HomeStudyFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeStudyFragmentPresenter get() {
    // The constructor injects nothing, so all three service fields stay null until injectMembers
    // has run.
    HomeStudyFragmentPresenter instance = new HomeStudyFragmentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeStudyFragmentPresenter> create(
      MembersInjector<HomeStudyFragmentPresenter> membersInjector) {
    return new HomeStudyFragmentPresenter_Factory(membersInjector);
  }
}
