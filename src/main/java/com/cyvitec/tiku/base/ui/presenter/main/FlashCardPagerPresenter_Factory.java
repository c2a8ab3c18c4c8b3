/*
 * Builds FlashCardPagerPresenter instances for Dagger: get calls the no-argument constructor, then
 * runs the stored members injector on the new object, so every returned presenter already has its
 * injected fields set.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FlashCardPagerPresenter_Factory implements Factory<FlashCardPagerPresenter> {
  private final MembersInjector<FlashCardPagerPresenter> membersInjector;

  public FlashCardPagerPresenter_Factory(MembersInjector<FlashCardPagerPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FlashCardPagerPresenter get() {
    FlashCardPagerPresenter presenter = new FlashCardPagerPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FlashCardPagerPresenter> create(
      MembersInjector<FlashCardPagerPresenter> membersInjector) {
    return new FlashCardPagerPresenter_Factory(membersInjector);
  }
}
