/*
 * Dagger factory that builds a FeedListPresenter with its no-argument constructor and then runs
 * the members injector on it, so callers always receive a presenter with its injected fields
 * filled.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FeedListPresenter_Factory implements Factory<FeedListPresenter> {
  private final MembersInjector<FeedListPresenter> membersInjector;

  public FeedListPresenter_Factory(MembersInjector<FeedListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FeedListPresenter get() {
    FeedListPresenter presenter = new FeedListPresenter();
    // Injection must come after construction because FeedListPresenter receives its service
    // through a field, not through the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FeedListPresenter> create(
      MembersInjector<FeedListPresenter> membersInjector) {
    return new FeedListPresenter_Factory(membersInjector);
  }
}
