/*
 * Dagger factory for FinderColumnVideoListPresenter: get constructs a presenter with the
 * no-argument constructor and runs the members injector on it, and create wraps a given injector
 * in a new factory. A presenter is never returned before its injected service field has been set.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FinderColumnVideoListPresenter_Factory
        implements Factory<FinderColumnVideoListPresenter> {
    private final MembersInjector<FinderColumnVideoListPresenter> membersInjector;

    public FinderColumnVideoListPresenter_Factory(
            MembersInjector<FinderColumnVideoListPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public FinderColumnVideoListPresenter get() {
        // Each get call builds a new presenter; this factory itself keeps no instance for reuse.
        FinderColumnVideoListPresenter presenter = new FinderColumnVideoListPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<FinderColumnVideoListPresenter> create(
            MembersInjector<FinderColumnVideoListPresenter> membersInjector) {
        return new FinderColumnVideoListPresenter_Factory(membersInjector);
    }
}
