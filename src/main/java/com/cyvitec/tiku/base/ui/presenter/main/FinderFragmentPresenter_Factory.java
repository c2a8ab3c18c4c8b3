/*
 * Creates FinderFragmentPresenter instances on demand. Each get call constructs a new presenter
 * and runs the stored members injector on it before returning it. This way finderServiceApi is set
 * before getFinderInfo can use it.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FinderFragmentPresenter_Factory implements Factory<FinderFragmentPresenter> {
  private final MembersInjector<FinderFragmentPresenter> membersInjector;

  public FinderFragmentPresenter_Factory(
      MembersInjector<FinderFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FinderFragmentPresenter get() {
    FinderFragmentPresenter presenter = new FinderFragmentPresenter();
    // Injection comes before the return, so the presenter handed out already has its service field
    // set.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FinderFragmentPresenter> create(
      MembersInjector<FinderFragmentPresenter> membersInjector) {
    return new FinderFragmentPresenter_Factory(membersInjector);
  }
}
