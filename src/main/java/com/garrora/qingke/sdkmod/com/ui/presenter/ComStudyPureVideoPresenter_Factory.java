/*
 * Dagger factory: each get() builds a new ComStudyPureVideoPresenter, runs the members injector on
 * it and returns it; create is a static helper that builds the factory from an injector.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComStudyPureVideoPresenter_Factory implements Factory<ComStudyPureVideoPresenter> {
    private final MembersInjector<ComStudyPureVideoPresenter> membersInjector;

    public ComStudyPureVideoPresenter_Factory(MembersInjector<ComStudyPureVideoPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComStudyPureVideoPresenter get() {
        ComStudyPureVideoPresenter instance = new ComStudyPureVideoPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ComStudyPureVideoPresenter> create(MembersInjector<ComStudyPureVideoPresenter> membersInjector) {
        return new ComStudyPureVideoPresenter_Factory(membersInjector);
    }
}
