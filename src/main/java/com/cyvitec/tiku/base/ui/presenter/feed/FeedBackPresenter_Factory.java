/*
 * Builds FeedBackPresenter objects on demand. Each get call constructs a new presenter, then runs
 * the stored members injector so commonServiceApi is set.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final MembersInjector<FeedBackPresenter> membersInjector;

  public FeedBackPresenter_Factory(MembersInjector<FeedBackPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FeedBackPresenter get() {
    FeedBackPresenter instance = new FeedBackPresenter();
    // Injection follows construction, so the constructor cannot use commonServiceApi.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedBackPresenter> create(
      MembersInjector<FeedBackPresenter> membersInjector) {
    return new FeedBackPresenter_Factory(membersInjector);
  }
}
