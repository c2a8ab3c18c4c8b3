/*
 * Builds FlashCardCourseFragmentPresenter instances for Dagger: get creates one with the
 * no-argument constructor and then hands it to the stored members injector, so injected fields are
 * set before the presenter is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FlashCardCourseFragmentPresenter_Factory implements Factory<FlashCardCourseFragmentPresenter> {
  private final MembersInjector<FlashCardCourseFragmentPresenter> membersInjector;

  public FlashCardCourseFragmentPresenter_Factory(
      MembersInjector<FlashCardCourseFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FlashCardCourseFragmentPresenter get() {
    FlashCardCourseFragmentPresenter presenter = new FlashCardCourseFragmentPresenter();
    // Injection must follow construction; until then the injected fields are still null.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FlashCardCourseFragmentPresenter> create(
      MembersInjector<FlashCardCourseFragmentPresenter> membersInjector) {
    return new FlashCardCourseFragmentPresenter_Factory(membersInjector);
  }
}
