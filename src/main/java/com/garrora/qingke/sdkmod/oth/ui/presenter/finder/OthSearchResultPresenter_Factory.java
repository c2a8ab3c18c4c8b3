/*
 * Dagger factory for OthSearchResultPresenter. get() builds a new instance with the no-arg
 * constructor, then lets the members injector fill its injected members. create wraps a given
 * injector in a new factory.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OthSearchResultPresenter_Factory implements Factory<OthSearchResultPresenter> {
    private final MembersInjector<OthSearchResultPresenter> membersInjector;

    public OthSearchResultPresenter_Factory(MembersInjector<OthSearchResultPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public OthSearchResultPresenter get() {
        OthSearchResultPresenter instance = new OthSearchResultPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OthSearchResultPresenter> create(MembersInjector<OthSearchResultPresenter> membersInjector) {
        return new OthSearchResultPresenter_Factory(membersInjector);
    }
}
