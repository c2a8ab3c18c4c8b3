/*
 * Dagger factory for FinderDetailPresenter that creates a presenter with the no-argument
 * constructor and injects its members before returning it, so finderServiceApi is set before the
 * activity uses the presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FinderDetailPresenter_Factory implements Factory<FinderDetailPresenter> {
  private final MembersInjector<FinderDetailPresenter> membersInjector;

  public FinderDetailPresenter_Factory(MembersInjector<FinderDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FinderDetailPresenter get() {
    // A new presenter for every get call; the seriesid it keeps is never shared between screens.
    FinderDetailPresenter presenter = new FinderDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FinderDetailPresenter> create(
      MembersInjector<FinderDetailPresenter> membersInjector) {
    return new FinderDetailPresenter_Factory(membersInjector);
  }
}
