/*
 * Dagger provider for RnPractiseResultPresenter: each get() call creates a new presenter and runs
 * the members injector on it before returning it, and create() wraps a given injector in a new
 * provider.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnPractiseResultPresenter_Factory implements Factory<RnPractiseResultPresenter> {
    private final MembersInjector<RnPractiseResultPresenter> membersInjector;

    public RnPractiseResultPresenter_Factory(MembersInjector<RnPractiseResultPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RnPractiseResultPresenter get() {
        RnPractiseResultPresenter instance = new RnPractiseResultPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RnPractiseResultPresenter> create(MembersInjector<RnPractiseResultPresenter> membersInjector) {
        return new RnPractiseResultPresenter_Factory(membersInjector);
    }
}
