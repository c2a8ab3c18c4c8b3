/*
 * Dagger factory for ComStudyTargetPresenter. Each get() call constructs a new presenter and then
 * runs the stored MembersInjector on it. Its audition fields therefore start at -1 on every
 * instance.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComStudyTargetPresenter_Factory implements Factory<ComStudyTargetPresenter> {
    private final MembersInjector<ComStudyTargetPresenter> membersInjector;

    public ComStudyTargetPresenter_Factory(MembersInjector<ComStudyTargetPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComStudyTargetPresenter get() {
        ComStudyTargetPresenter instance = new ComStudyTargetPresenter();
        // Member injection follows construction, so injected members are unset inside the
        // constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ComStudyTargetPresenter> create(MembersInjector<ComStudyTargetPresenter> membersInjector) {
        // Static creation method that wraps the given injector; equivalent to calling the
        // constructor directly.
        return new ComStudyTargetPresenter_Factory(membersInjector);
    }
}
