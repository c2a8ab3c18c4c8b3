/*
 * Dagger Factory for EmptyActivityPresenter. Each get() creates a new instance with the
 * no-argument constructor and runs the supplied members injector on it before returning it. create
 * is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EmptyActivityPresenter_Factory implements Factory<EmptyActivityPresenter> {
    private final MembersInjector<EmptyActivityPresenter> membersInjector;

    public EmptyActivityPresenter_Factory(
            MembersInjector<EmptyActivityPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public EmptyActivityPresenter get() {
        EmptyActivityPresenter presenter = new EmptyActivityPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<EmptyActivityPresenter> create(
            MembersInjector<EmptyActivityPresenter> membersInjector) {
        return new EmptyActivityPresenter_Factory(membersInjector);
    }
}
