/*
 * Dagger factory for OthSupportBookPresenter. get() constructs a new presenter each time with the
 * no-arg constructor, then runs the members injector on it. create wraps a given injector in a new
 * factory.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OthSupportBookPresenter_Factory implements Factory<OthSupportBookPresenter> {
    private final MembersInjector<OthSupportBookPresenter> membersInjector;

    public OthSupportBookPresenter_Factory(MembersInjector<OthSupportBookPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public OthSupportBookPresenter get() {
        OthSupportBookPresenter instance = new OthSupportBookPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OthSupportBookPresenter> create(MembersInjector<OthSupportBookPresenter> membersInjector) {
        return new OthSupportBookPresenter_Factory(membersInjector);
    }
}
