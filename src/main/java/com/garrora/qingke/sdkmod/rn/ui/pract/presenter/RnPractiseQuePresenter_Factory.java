/*
 * Provides RnPractiseQuePresenter instances to Dagger: get() builds a fresh presenter with the
 * no-argument constructor, then lets the members injector fill its injected members before
 * returning it, so each call yields a new object.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnPractiseQuePresenter_Factory implements Factory<RnPractiseQuePresenter> {
    private final MembersInjector<RnPractiseQuePresenter> membersInjector;

    public RnPractiseQuePresenter_Factory(MembersInjector<RnPractiseQuePresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RnPractiseQuePresenter get() {
        RnPractiseQuePresenter instance = new RnPractiseQuePresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RnPractiseQuePresenter> create(MembersInjector<RnPractiseQuePresenter> membersInjector) {
        return new RnPractiseQuePresenter_Factory(membersInjector);
    }
}
