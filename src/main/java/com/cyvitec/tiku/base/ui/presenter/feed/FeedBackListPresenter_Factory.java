/*
 * Builds FeedBackListPresenter objects on demand. Each get call constructs a new presenter with
 * its no-argument constructor, then runs the stored members injector so commonServiceApi is set.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FeedBackListPresenter_Factory implements Factory<FeedBackListPresenter> {
  private final MembersInjector<FeedBackListPresenter> membersInjector;

  public FeedBackListPresenter_Factory(MembersInjector<FeedBackListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FeedBackListPresenter get() {
    FeedBackListPresenter instance = new FeedBackListPresenter();
    // Injection follows construction, so commonServiceApi is still null while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedBackListPresenter> create(
      MembersInjector<FeedBackListPresenter> membersInjector) {
    return new FeedBackListPresenter_Factory(membersInjector);
  }
}
