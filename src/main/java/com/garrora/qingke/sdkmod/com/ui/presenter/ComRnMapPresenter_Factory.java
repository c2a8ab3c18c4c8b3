/*
 * Dagger factory that builds a ComRnMapPresenter with its no-arg constructor and then runs the
 * members injector on it, so each get() returns a new injected instance; create wraps a given
 * injector in a factory.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComRnMapPresenter_Factory implements Factory<ComRnMapPresenter> {
    private final MembersInjector<ComRnMapPresenter> membersInjector;

    public ComRnMapPresenter_Factory(MembersInjector<ComRnMapPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComRnMapPresenter get() {
        ComRnMapPresenter instance = new ComRnMapPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ComRnMapPresenter> create(MembersInjector<ComRnMapPresenter> membersInjector) {
        return new ComRnMapPresenter_Factory(membersInjector);
    }
}
